/*
 * Packet subtype with no fields of its own, identified only by command byte 4; here @Data adds
 * only equality and toString.
 */
package io.gitee.agatone.common.netty.support.response;

import io.gitee.agatone.common.netty.support.Packet;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 退出登录回复包
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class LogoutResp extends Packet {

    @Override
    public byte getCommand() {
        return 4;
    }

}
