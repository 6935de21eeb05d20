package io.gitee.agatone.common.security.enums;

/**
 * 用户类型，不同类型的缓存key互相隔离
 */
public enum UserEnums {
    /**
     * 会员
     */
    MEMBER,

    /**
     * 管理员
     */
    MANAGER
}
