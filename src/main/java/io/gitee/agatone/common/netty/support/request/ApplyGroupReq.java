/*
 * A packet type whose getCommand always returns the constant 29.
 */
package io.gitee.agatone.common.netty.support.request;

import io.gitee.agatone.common.netty.support.Packet;

/**
 * 申请加入群聊请求
 */
public class ApplyGroupReq extends Packet {

    @Override
    public byte getCommand() {
        return 29;
    }
}
