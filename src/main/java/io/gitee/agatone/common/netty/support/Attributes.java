/*
 * Defines the channel attribute key under which a connection's Session is stored.
 */
package io.gitee.agatone.common.netty.support;

import io.netty.util.AttributeKey;

/**
 * 会话端属性
 */
public interface Attributes {

    AttributeKey<Session> SESSION = AttributeKey.newInstance("session");

}
