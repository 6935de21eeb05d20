/*
 * Reads the user from the thread's Spring Security context. The principal is returned only when it
 * is an AuthUser, so an anonymous or other principal type gives null rather than a
 * ClassCastException.
 */
package io.gitee.agatone.common.security.context;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * 用户上下文
 */
public class UserContext {

    /**
     * 从 Spring Security 上下文获取当前登录用户
     *
     * @return 当前用户，未登录时为 null
     */
    public static AuthUser getCurrentUser() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        if (authentication != null && authentication.getPrincipal() instanceof AuthUser authUser) {
            return authUser;
        }
        return null;
    }
}
