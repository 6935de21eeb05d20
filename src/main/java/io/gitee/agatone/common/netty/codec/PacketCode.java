/*
 * Converts Packet objects to and from a length-prefixed binary frame on a Netty ByteBuf. encode
 * serializes the packet with the default serializer first, then writes a four-byte magic number,
 * one byte each for version, serializer id and command, a four-byte body length, and the body.
 * decode reads the same fields in the same order, so the two methods must change together. decode
 * also uses the command byte to choose the class to deserialize into. One shared INSTANCE is used,
 * and the class keeps no state between calls.
 */
package io.gitee.agatone.common.netty.codec;

import io.gitee.agatone.common.netty.serializer.Serializer;
import io.gitee.agatone.common.netty.support.Packet;
import io.gitee.agatone.common.netty.support.request.AcceptGroupReq;
import io.gitee.agatone.common.netty.support.request.AcceptReq;
import io.gitee.agatone.common.netty.support.request.AddUserReq;
import io.gitee.agatone.common.netty.support.request.AllowGroupReq;
import io.gitee.agatone.common.netty.support.request.ApplyGroupReq;
import io.gitee.agatone.common.netty.support.request.CreateGroupReq;
import io.gitee.agatone.common.netty.support.request.GroupMessageReq;
import io.gitee.agatone.common.netty.support.request.HeartBeatReq;
import io.gitee.agatone.common.netty.support.request.LoginReq;
import io.gitee.agatone.common.netty.support.request.LogoutReq;
import io.gitee.agatone.common.netty.support.request.MessageReq;
import io.gitee.agatone.common.netty.support.request.RegisterReq;
import io.gitee.agatone.common.netty.support.request.UpdatePasswdReq;
import io.gitee.agatone.common.netty.support.response.AcceptGroupResp;
import io.gitee.agatone.common.netty.support.response.AcceptResp;
import io.gitee.agatone.common.netty.support.response.AddUserResp;
import io.gitee.agatone.common.netty.support.response.AddUserSelfResp;
import io.gitee.agatone.common.netty.support.response.AllowGroupResp;
import io.gitee.agatone.common.netty.support.response.ApplyGroupResp;
import io.gitee.agatone.common.netty.support.response.ApplyGroupSelfResp;
import io.gitee.agatone.common.netty.support.response.CreateGroupResp;
import io.gitee.agatone.common.netty.support.response.GroupMessageResp;
import io.gitee.agatone.common.netty.support.response.HeartBeatResp;
import io.gitee.agatone.common.netty.support.response.LoginResp;
import io.gitee.agatone.common.netty.support.response.LogoutResp;
import io.gitee.agatone.common.netty.support.response.MessageResp;
import io.gitee.agatone.common.netty.support.response.MessageSelfResp;
import io.gitee.agatone.common.netty.support.response.RegisterResp;
import io.gitee.agatone.common.netty.support.response.UpdatePasswdResp;
import io.netty.buffer.ByteBuf;

/**
 * 数据包编码
 */
public class PacketCode {

    /**
     * Private so the only instance is INSTANCE.
     */
    private PacketCode() {

    }

    /**
     * Shared by all callers; encode and decode work only on their arguments.
     */
    public static final PacketCode INSTANCE = new PacketCode();

    /**
     * Written first in every frame; decode skips these four bytes by position rather than
     * comparing them.
     */
    public static final int MAGIC_NUMBER = 0x12345678;

    /**
     * The body is serialized before any header byte is written because its length goes into the
     * header. The header is always 11 bytes (4 + 1 + 1 + 1 + 4), so a 20-byte JSON body yields a
     * 31-byte frame appended at the buffer's writer index.
     */
    public void encode(ByteBuf byteBuf, Packet packet) {
        // 1. 序列化 java 对象
        byte[] bytes = Serializer.Default.serializer(packet);

        // 2. 实际编码过程
        byteBuf.writeInt(MAGIC_NUMBER)
                .writeByte(packet.getVersion())
                .writeByte(Serializer.Default.getSerializerAlgorithm())
                .writeByte(packet.getCommand())
                .writeInt(bytes.length)
                .writeBytes(bytes);
    }

    /**
     * Expects the reader index at the start of one frame and reads it in the order encode wrote
     * it. With fewer than 11 header bytes readable, Netty's read methods throw
     * IndexOutOfBoundsException. On success the reader index ends just past the body.
     */
    public Packet decode(ByteBuf byteBuf) {
        // 跳过 magic number
        byteBuf.skipBytes(4);

        // 跳过版本号
        byteBuf.skipBytes(1);

        // 序列化算法标识
        byte serializeAlgorithm = byteBuf.readByte();

        // 指令
        byte command = byteBuf.readByte();

        // 数据包长度
        int length = byteBuf.readInt();
        // Checked before allocating the array, so a negative or oversized length fails at once
        // instead of allocating or reading past the data; for example, a declared length of 100
        // with 40 bytes left throws.
        if (length < 0 || length > byteBuf.readableBytes()) {
            throw new IndexOutOfBoundsException("packet length " + length
                    + " exceeds readable bytes " + byteBuf.readableBytes());
        }

        byte[] bytes = new byte[length];
        byteBuf.readBytes(bytes);

        // The command byte alone chooses the target class; the serializer byte is passed on, but
        // getSerializer returns the default whatever its value.
        Class<? extends Packet> requestType = getPacketByPacketType(command);
        Serializer serializer = getSerializer(serializeAlgorithm);

        return serializer.deSerializer(requestType, bytes);
    }

    /**
     * Each branch must equal that class's getCommand(), for example 19 for AcceptReq, so a packet
     * decodes to its own type. Codes with no branch become MessageReq: its own 5, and 0, 12 to 14,
     * 28, 34 and above, and negative bytes.
     */
    private Class<? extends Packet> getPacketByPacketType(byte command) {
        Class<? extends Packet> packetType;

        if (command == 1) {
            packetType = LoginReq.class;
        } else if (command == 2) {
            packetType = LoginResp.class;
        } else if (command == 3) {
            packetType = LogoutReq.class;
        } else if (command == 4) {
            packetType = LogoutResp.class;
        } else if (command == 6) {
            packetType = MessageResp.class;
        } else if (command == 7) {
            packetType = AddUserReq.class;
        } else if (command == 8) {
            packetType = AddUserResp.class;
        } else if (command == 9) {
            packetType = AddUserSelfResp.class;
        } else if (command == 10) {
            packetType = CreateGroupReq.class;
        } else if (command == 11) {
            packetType = CreateGroupResp.class;
        } else if (command == 15) {
            packetType = GroupMessageReq.class;
        } else if (command == 16) {
            packetType = GroupMessageResp.class;
        } else if (command == 17) {
            packetType = AcceptGroupReq.class;
        } else if (command == 18) {
            packetType = AcceptGroupResp.class;
        } else if (command == 19) {
            packetType = AcceptReq.class;
        } else if (command == 20) {
            packetType = AcceptResp.class;
        } else if (command == 21) {
            packetType = RegisterReq.class;
        } else if (command == 22) {
            packetType = RegisterResp.class;
        } else if (command == 23) {
            packetType = UpdatePasswdReq.class;
        } else if (command == 24) {
            packetType = UpdatePasswdResp.class;
        } else if (command == 25) {
            packetType = MessageSelfResp.class;
        } else if (command == 26) {
            packetType = HeartBeatReq.class;
        } else if (command == 27) {
            packetType = HeartBeatResp.class;
        } else if (command == 29) {
            packetType = ApplyGroupReq.class;
        } else if (command == 30) {
            packetType = ApplyGroupResp.class;
        } else if (command == 31) {
            packetType = ApplyGroupSelfResp.class;
        } else if (command == 32) {
            packetType = AllowGroupReq.class;
        } else if (command == 33) {
            packetType = AllowGroupResp.class;
        } else {
            // 其他指令按普通消息请求处理
            return MessageReq.class;
        }

        return packetType;
    }

    /**
     * Returns the JSON default for every input, so frames are always decoded as UTF-8 JSON.
     */
    private Serializer getSerializer(byte serializeAlgorithm) {
        return Serializer.Default;
    }
}
