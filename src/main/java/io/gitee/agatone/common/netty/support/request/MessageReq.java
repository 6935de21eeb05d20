/*
 * A packet type whose getCommand always returns the constant 5.
 */
package io.gitee.agatone.common.netty.support.request;

import io.gitee.agatone.common.netty.support.Packet;

/**
 * 消息请求
 */
public class MessageReq extends Packet {

    @Override
    public byte getCommand() {
        return 5;
    }
}
