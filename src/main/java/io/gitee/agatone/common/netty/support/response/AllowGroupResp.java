/*
 * A packet type whose getCommand always returns the constant 33.
 */
package io.gitee.agatone.common.netty.support.response;

import io.gitee.agatone.common.netty.support.Packet;

/**
 * 同意入群申请回复
 */
public class AllowGroupResp extends Packet {

    @Override
    public byte getCommand() {
        return 33;
    }
}
