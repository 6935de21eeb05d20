/*
 * Packet subtype with command byte 18 that carries acceptUser, groupId and a success flag; Lombok
 * generates chainable setters and equality that also covers Packet's fields.
 */
package io.gitee.agatone.common.netty.support.response;

import io.gitee.agatone.common.netty.support.Packet;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class AcceptGroupResp extends Packet {

    private String acceptUser;

    private String groupId;

    private boolean success;

    @Override
    public byte getCommand() {
        return 18;
    }


}
