/*
 * A packet type whose getCommand always returns the constant 24.
 */
package io.gitee.agatone.common.netty.support.response;

import io.gitee.agatone.common.netty.support.Packet;

/**
 * 更新密码回复
 */
public class UpdatePasswdResp extends Packet {

    @Override
    public byte getCommand() {
        return 24;
    }
}
