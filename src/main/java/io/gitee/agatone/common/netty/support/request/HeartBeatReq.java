/*
 * Heartbeat request with no fields beyond Packet's; command 26.
 */
package io.gitee.agatone.common.netty.support.request;

import io.gitee.agatone.common.netty.support.Packet;

/**
 * 心跳请求
 */
public class HeartBeatReq extends Packet {

    @Override
    public byte getCommand() {
        return 26;
    }
}
