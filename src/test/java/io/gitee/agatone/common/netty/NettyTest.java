/*
 * Checks the packet codec and the request-bound user lookup. Every Packet class found under the
 * support package is encoded, decoded again and must come back as the same class, and a few filled
 * packets must come back equal. Hand-built frames then check the header layout, the fallback for
 * an unknown command, UTF-8 body lengths and a declared length larger than the body. The last test
 * binds a mock servlet request to the thread, reads the user id and token from it and unbinds it
 * afterwards.
 */
package io.gitee.agatone.common.netty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.gitee.agatone.common.netty.codec.PacketCode;
import io.gitee.agatone.common.netty.support.Packet;
import io.gitee.agatone.common.netty.support.request.AcceptReq;
import io.gitee.agatone.common.netty.support.request.HeartBeatReq;
import io.gitee.agatone.common.netty.support.request.LogoutReq;
import io.gitee.agatone.common.netty.support.request.MessageReq;
import io.gitee.agatone.common.netty.support.response.ApplyGroupResp;
import io.gitee.agatone.common.netty.utils.UserContext;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AssignableTypeFilter;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

class NettyTest {

    /**
     * Encodes into a fresh unpooled buffer and decodes from that same buffer, so the decoder
     * starts at reader index zero and has to consume the whole frame the encoder wrote.
     */
    private static Packet roundTrip(Packet packet) {
        ByteBuf buf = Unpooled.buffer();
        PacketCode.INSTANCE.encode(buf, packet);
        return PacketCode.INSTANCE.decode(buf);
    }

    /**
     * Builds a frame by hand: a 4-byte magic number, two header bytes both set to 1, a 1-byte
     * command, a 4-byte length and the UTF-8 body, so the declared length can be made to disagree
     * with the body.
     */
    private static ByteBuf frame(int command, int length, String body) {
        return Unpooled.buffer().writeInt(PacketCode.MAGIC_NUMBER).writeByte(1).writeByte(1).writeByte(command)
                .writeInt(length).writeBytes(body.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void everyPacketDecodesToItsOwnClassWithItsFields() throws Exception {
        // Passing false turns off the default component filters, so only the Packet type filter
        // decides; the scanner still returns only concrete classes, and each one it finds needs a
        // no-argument constructor the test can call.
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
        scanner.addIncludeFilter(new AssignableTypeFilter(Packet.class));
        for (BeanDefinition definition : scanner.findCandidateComponents("io.gitee.agatone.common.netty.support")) {
            Packet packet = (Packet) Class.forName(definition.getBeanClassName()).getDeclaredConstructor().newInstance();
            // Only the class is compared here, so this proves that each class's command number
            // leads the decoder back to that same class, even with default field values.
            assertEquals(packet.getClass(), roundTrip(packet).getClass());
        }

        AcceptReq accept = new AcceptReq().setReceiver("bob").setAccept(true);
        accept.setDateTime("2026-12-16 10:00:00");
        assertEquals(accept, roundTrip(accept));
        ApplyGroupResp apply = new ApplyGroupResp().setApplyUserId("u1").setApplyUserName("alice").setGroupId("g1").setGroupName("群");
        assertEquals(apply, roundTrip(apply));
        assertEquals(new LogoutReq(), roundTrip(new LogoutReq()));
        assertEquals(HeartBeatReq.class, roundTrip(new HeartBeatReq()).getClass());
    }

    @Test
    void frameHeaderCarriesMagicSerializerCommandAndLength() {
        ByteBuf buf = Unpooled.buffer();
        PacketCode.INSTANCE.encode(buf, new AcceptReq().setReceiver("bob"));
        assertEquals(PacketCode.MAGIC_NUMBER, buf.readInt());
        assertEquals(1, buf.readByte());
        assertEquals(1, buf.readByte());
        // 19 is the command number the codec writes for AcceptReq, the same value the hand-built
        // frame below uses.
        assertEquals(19, buf.readByte());
        // The expected side is evaluated before readInt, while the 4 length bytes are still
        // unread, so for a body of n bytes it is 4 + n minus 4, which is n.
        assertEquals(buf.readableBytes() - 4, buf.readInt());

        // Command 99 is not a known command, and the decoder falls back to MessageReq instead of
        // failing.
        assertEquals(MessageReq.class, PacketCode.INSTANCE.decode(frame(99, 2, "{}")).getClass());
        String utf8Body = "{\"receiver\":\"鲍勃\"}";
        // The length must be the UTF-8 byte count, not the char count: this body has 17 chars but
        // 21 bytes, since each of the two non-ASCII chars takes 3 bytes.
        AcceptReq fromPeer = (AcceptReq) PacketCode.INSTANCE.decode(frame(19, utf8Body.getBytes(StandardCharsets.UTF_8).length, utf8Body));
        assertEquals("鲍勃", fromPeer.getReceiver());
        // Declaring 3 bytes over a 2-byte body makes the decoder read past the end of the buffer,
        // which surfaces as IndexOutOfBoundsException rather than a partial packet.
        assertThrows(IndexOutOfBoundsException.class, () -> PacketCode.INSTANCE.decode(frame(19, 3, "{}")));
    }

    @Test
    void userContextReadsTheTokenOfTheCurrentRequest() {
        // With no request bound to the thread, both lookups return null instead of throwing.
        assertNull(UserContext.getUserId());
        assertNull(UserContext.getCurrentUserToken());
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setAttribute("token", "from-attribute");
        request.addHeader("token", "from-header");
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        try {
            // The user id comes from the "token" request attribute and the token from the "token"
            // header; giving them different values shows which source each method reads.
            assertEquals("from-attribute", UserContext.getUserId());
            assertEquals("from-header", UserContext.getCurrentUserToken());
        } finally {
            // Unbinds the request so later tests on the same thread start with none, which the
            // null checks above depend on.
            RequestContextHolder.resetRequestAttributes();
        }
    }
}
