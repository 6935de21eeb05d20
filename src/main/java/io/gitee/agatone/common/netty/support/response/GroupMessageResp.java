/*
 * A packet type whose getCommand always returns the constant 16.
 */
package io.gitee.agatone.common.netty.support.response;

import io.gitee.agatone.common.netty.support.Packet;

/**
 * 群消息回复
 */
public class GroupMessageResp extends Packet {

    @Override
    public byte getCommand() {
        return 16;
    }
}
