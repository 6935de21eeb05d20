/*
 * Reads values from the HTTP request bound to the current thread through Spring's
 * RequestContextHolder, and returns null when no request is bound, such as on a thread outside a
 * web request.
 */
package io.gitee.agatone.common.netty.utils;

import jakarta.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class UserContext {

    public static String getUserId() {
        if (RequestContextHolder.getRequestAttributes() != null) {
            HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
            // This reads a request attribute rather than the header that getCurrentUserToken
            // reads, so it stays null unless something stored it on the request.
            return (String) request.getAttribute("token");
        }

        return null;
    }

    public static String getCurrentUserToken() {
        if (RequestContextHolder.getRequestAttributes() != null) {
            HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
            return request.getHeader("token");
        }

        return null;
    }

}
