/*
 * A packet type whose getCommand always returns the constant 17.
 */
package io.gitee.agatone.common.netty.support.request;

import io.gitee.agatone.common.netty.support.Packet;

/**
 * 接受入群请求
 */
public class AcceptGroupReq extends Packet {

    @Override
    public byte getCommand() {
        return 17;
    }
}
