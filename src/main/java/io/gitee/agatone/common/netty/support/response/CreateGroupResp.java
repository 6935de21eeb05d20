/*
 * A packet type whose getCommand always returns the constant 11.
 */
package io.gitee.agatone.common.netty.support.response;

import io.gitee.agatone.common.netty.support.Packet;

/**
 * 创建群聊回复
 */
public class CreateGroupResp extends Packet {

    @Override
    public byte getCommand() {
        return 11;
    }
}
