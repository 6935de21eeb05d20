/*
 * Logout request with no fields of its own; its command 3 is what PacketCode maps back to this
 * type.
 */
package io.gitee.agatone.common.netty.support.request;

import io.gitee.agatone.common.netty.support.Packet;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 退出会话请求
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class LogoutReq extends Packet {

    @Override
    public byte getCommand() {
        return 3;
    }

}
