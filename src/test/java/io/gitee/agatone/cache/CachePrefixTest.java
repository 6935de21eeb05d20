/*
 * Checks that CachePrefix keys are the prefix name, then the user type, then each extra part, each
 * followed by a colon. An empty or null part is dropped, so no empty segment appears and MEMBER
 * and MANAGER keys never collide.
 */
package io.gitee.agatone.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.gitee.agatone.common.security.enums.UserEnums;

import org.junit.jupiter.api.Test;

class CachePrefixTest {

    @Test
    void prefixKeepsUserTypesApartAndDropsAnEmptyUuid() {
        assertEquals("ACCESS_TOKEN:MEMBER:", CachePrefix.ACCESS_TOKEN.getPrefix(UserEnums.MEMBER, ""));
        assertEquals("ACCESS_TOKEN:MANAGER:u1:", CachePrefix.ACCESS_TOKEN.getPrefix(UserEnums.MANAGER, "u1"));
        assertEquals("REFRESH_TOKEN:MEMBER:7:", CachePrefix.REFRESH_TOKEN.getPrefix(UserEnums.MEMBER, "7", null));
        assertEquals("REFRESH_TOKEN:MEMBER:7:u1:", CachePrefix.REFRESH_TOKEN.getPrefix(UserEnums.MEMBER, "7", "u1"));
    }
}
