/*
 * Gets the response that Spring's RequestContextHolder has bound to the current thread.
 */
package io.gitee.agatone.common.utils;

import jakarta.servlet.http.HttpServletResponse;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Servlet工具
 */
public class ServletUtils {

    /**
     * 当前请求的响应，请求之外为 null
     */
    public static HttpServletResponse getResponse() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        // Missing or non-servlet attributes give null, and ServletRequestAttributes built without
        // a response also returns null here.
        return attributes instanceof ServletRequestAttributes servletAttributes ? servletAttributes.getResponse() : null;
    }
}
