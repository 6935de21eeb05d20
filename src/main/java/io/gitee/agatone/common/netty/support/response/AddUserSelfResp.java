/*
 * Packet subtype with command byte 9 that reports invitedId, a free-text reason and a success
 * flag; because callSuper is true, equals and hashCode also compare Packet's state.
 */
package io.gitee.agatone.common.netty.support.response;

import io.gitee.agatone.common.netty.support.Packet;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/***
 *
 * 自己邀请自己的好友回复
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class AddUserSelfResp extends Packet {

    /**
     * 邀请人ID
     */
    private String invitedId;

    private String reason;

    private boolean success;

    @Override
    public byte getCommand() {
        return 9;
    }


}
