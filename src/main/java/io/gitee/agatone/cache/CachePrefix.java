/*
 * Builds colon-separated cache key prefixes from the enum name, optionally followed by a user
 * type, a user id and a uuid. Each segment ends in a colon so callers can append the rest of the
 * key.
 */
package io.gitee.agatone.cache;

import io.gitee.agatone.common.security.enums.UserEnums;
import io.gitee.agatone.common.utils.StringHelper;

/**
 * redis Key 枚举
 *
 */
public enum CachePrefix {

    /**
     * access token
     */
    ACCESS_TOKEN,
    /**
     * 权限列表
     */
    PERMISSION_LIST,
    /**
     * refresh token
     */
    REFRESH_TOKEN;

    public String getPrefix() {
        return name() + ":";
    }

    public String getPrefix(UserEnums user) {
        return name() + ":" + user.name() + ":";
    }

    /**
     * When StringHelper.isEmpty reports the uuid empty, that segment is dropped and the result
     * equals getPrefix(user). For example, ACCESS_TOKEN with user constant U and uuid "ab" gives
     * "ACCESS_TOKEN:U:ab:".
     */
    public String getPrefix(UserEnums user, String uuid) {
        if (StringHelper.isEmpty(uuid)) {
            return name() + ":" + user.name() + ":";
        }
        return name() + ":" + user.name() + ":" + uuid + ":";
    }

    /**
     * Only the uuid can be dropped here; the userId segment is always written as given.
     */
    public String getPrefix(UserEnums user, String userId, String uuid) {
        if (StringHelper.isEmpty(uuid)) {
            return name() + ":" + user.name() + ":" + userId + ":";
        }
        return name() + ":" + user.name() + ":" + userId + ":" + uuid + ":";
    }

}
