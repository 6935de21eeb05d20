/*
 * A packet type whose getCommand always returns the constant 1.
 */
package io.gitee.agatone.common.netty.support.request;

import io.gitee.agatone.common.netty.support.Packet;

/**
 * 登录请求
 */
public class LoginReq extends Packet {

    @Override
    public byte getCommand() {
        return 1;
    }
}
