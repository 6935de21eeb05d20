/*
 * Puts each request's client IP into the SLF4J MDC under IP_ADDRESS, so log patterns can print it.
 * preHandle stores the value before the handler runs, and afterCompletion clears the MDC once the
 * request finishes.
 */
package io.gitee.agatone.config;

import io.gitee.agatone.common.utils.ip.IpUtils;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.slf4j.MDC;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * 客户端IP拦截器ThreadLocal
 */
@Component
public class IPAddressInterceptor implements HandlerInterceptor {

    private static final String IP_ADDRESS = "IP_ADDRESS";

    @Override
    public boolean preHandle(@NotNull HttpServletRequest request, @NotNull HttpServletResponse response, @NotNull Object handler) {
        // The address is read from the thread-bound request held by RequestContextHolder, not from
        // the request parameter.
        RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
        String ipAddress;
        if (Objects.isNull(requestAttributes)) {
            // With no request bound to the thread, the loopback address is used.
            ipAddress = "127.0.0.1";
        } else {
            HttpServletRequest servletRequest = ((ServletRequestAttributes) requestAttributes).getRequest();
            ipAddress = IpUtils.getIpAddress(servletRequest);
        }
        MDC.put(IP_ADDRESS, ipAddress);
        // Returning true lets the request proceed to the handler.
        return true;
    }

    @Override
    public void afterCompletion(@NotNull HttpServletRequest request, @NotNull HttpServletResponse response, @NotNull Object handler, Exception ex) {
        // Clears every MDC entry on this thread, not just IP_ADDRESS, so a pooled thread does not
        // carry one request's address into the next.
        MDC.clear();
    }

}
