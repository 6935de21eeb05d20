/*
 * A packet type whose getCommand always returns the constant 2.
 */
package io.gitee.agatone.common.netty.support.response;

import io.gitee.agatone.common.netty.support.Packet;

/**
 * 登录回复
 */
public class LoginResp extends Packet {

    @Override
    public byte getCommand() {
        return 2;
    }
}
