/*
 * Packet subtype with no fields; its only content is command byte 27.
 */
package io.gitee.agatone.common.netty.support.response;

import io.gitee.agatone.common.netty.support.Packet;

public class HeartBeatResp extends Packet {

    @Override
    public byte getCommand() {
        return 27;
    }

}
