/*
 * A reply packet type whose getCommand always returns the fixed constant 31.
 */
package io.gitee.agatone.common.netty.support.response;

import io.gitee.agatone.common.netty.support.Packet;

/**
 * 申请入群发给自己的回复
 */
public class ApplyGroupSelfResp extends Packet {

    @Override
    public byte getCommand() {
        return 31;
    }
}
