/*
 * Friend-request answer carrying a receiver and an accept flag; its command 19 is the code
 * PacketCode maps back to this class.
 */
package io.gitee.agatone.common.netty.support.request;

import io.gitee.agatone.common.netty.support.Packet;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 接受好友请求
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class AcceptReq extends Packet {

    private String receiver;

    private boolean accept;

    @Override
    public byte getCommand() {
        return 19;
    }
}
