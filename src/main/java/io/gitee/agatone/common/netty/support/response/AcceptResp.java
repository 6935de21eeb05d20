/*
 * Packet subtype with command byte 20 that holds inviterId, invitedId, invitedName and a success
 * flag; its setters return this, so all fields can be filled in one chained expression.
 */
package io.gitee.agatone.common.netty.support.response;

import io.gitee.agatone.common.netty.support.Packet;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 好友接受回复
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class AcceptResp extends Packet {

    private String inviterId;

    private String invitedId;

    private String invitedName;

    private boolean success;

    @Override
    public byte getCommand() {
        return 20;
    }

}
