/*
 * A packet type whose getCommand always returns the constant 32.
 */
package io.gitee.agatone.common.netty.support.request;

import io.gitee.agatone.common.netty.support.Packet;

/**
 * 同意入群申请请求
 */
public class AllowGroupReq extends Packet {

    @Override
    public byte getCommand() {
        return 32;
    }
}
