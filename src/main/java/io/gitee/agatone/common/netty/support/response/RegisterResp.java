/*
 * A packet type whose getCommand always returns the constant 22.
 */
package io.gitee.agatone.common.netty.support.response;

import io.gitee.agatone.common.netty.support.Packet;

/**
 * 注册回复
 */
public class RegisterResp extends Packet {

    @Override
    public byte getCommand() {
        return 22;
    }
}
