/*
 * A packet type whose getCommand always returns the constant 15.
 */
package io.gitee.agatone.common.netty.support.request;

import io.gitee.agatone.common.netty.support.Packet;

/**
 * 群消息请求
 */
public class GroupMessageReq extends Packet {

    @Override
    public byte getCommand() {
        return 15;
    }
}
