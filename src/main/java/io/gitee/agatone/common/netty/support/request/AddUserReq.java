/*
 * Friend-add request carrying the target user id; command 7 is the code PacketCode's decoder maps
 * to this class.
 */
package io.gitee.agatone.common.netty.support.request;

import io.gitee.agatone.common.netty.support.Packet;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 添加好友请求
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class AddUserReq extends Packet {

    private String addUserId;

    @Override
    public byte getCommand() {
        return 7;
    }
}
