/*
 * A packet type whose getCommand always returns the constant 25.
 */
package io.gitee.agatone.common.netty.support.response;

import io.gitee.agatone.common.netty.support.Packet;

/**
 * 发给自己的消息回复
 */
public class MessageSelfResp extends Packet {

    @Override
    public byte getCommand() {
        return 25;
    }
}
