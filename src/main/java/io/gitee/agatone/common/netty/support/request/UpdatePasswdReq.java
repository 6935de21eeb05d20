/*
 * Password-change request carrying the old and new password; its command 23 is the code PacketCode
 * maps back to this class when decoding.
 */
package io.gitee.agatone.common.netty.support.request;

import io.gitee.agatone.common.netty.support.Packet;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 更新密码请求类
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class UpdatePasswdReq extends Packet {

    private String oldPassword;

    private String newPassword;

    @Override
    public byte getCommand() {
        return 23;
    }
}
