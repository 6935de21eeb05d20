/*
 * A packet type whose getCommand always returns the constant 21.
 */
package io.gitee.agatone.common.netty.support.request;

import io.gitee.agatone.common.netty.support.Packet;

/**
 * 注册请求
 */
public class RegisterReq extends Packet {

    @Override
    public byte getCommand() {
        return 21;
    }
}
