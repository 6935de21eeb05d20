/*
 * A packet type whose getCommand always returns the constant 6.
 */
package io.gitee.agatone.common.netty.support.response;

import io.gitee.agatone.common.netty.support.Packet;

/**
 * 消息回复
 */
public class MessageResp extends Packet {

    @Override
    public byte getCommand() {
        return 6;
    }
}
