package io.gitee.agatone.common.netty.support;

/**
 * 通道上绑定的会话
 */
public class Session {

}
