/*
 * Packet subtype with command byte 8 that carries only inviterId and inviterName, with no success
 * flag; Lombok adds chainable accessors and equality that includes superclass state.
 */
package io.gitee.agatone.common.netty.support.response;

import io.gitee.agatone.common.netty.support.Packet;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class AddUserResp extends Packet {

    private String inviterId;

    private String inviterName;

    @Override
    public byte getCommand() {
        return 8;
    }

}
