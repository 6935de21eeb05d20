/*
 * A packet type whose getCommand always returns the constant 10.
 */
package io.gitee.agatone.common.netty.support.request;

import io.gitee.agatone.common.netty.support.Packet;

/**
 * 创建群聊请求
 */
public class CreateGroupReq extends Packet {

    @Override
    public byte getCommand() {
        return 10;
    }
}
