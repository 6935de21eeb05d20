/*
 * Packet subtype with command byte 30 that carries the applying user's id and name and the group's
 * id and name, all as plain strings, with no success flag; fields are filled through chained
 * Lombok setters.
 */
package io.gitee.agatone.common.netty.support.response;

import io.gitee.agatone.common.netty.support.Packet;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 申请加入群聊请求的回复
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class ApplyGroupResp extends Packet {

    private String applyUserId;

    private String applyUserName;

    private String groupId;

    private String groupName;

    /**
     * Command byte 30 must stay unique to this type.
     */
    @Override
    public byte getCommand() {
        return 30;
    }


}
