/*
 * Runs ahead of other ordered filters and puts the client IP into the SLF4J MDC under IP_ADDRESS,
 * so log lines written during the request can include it.
 */
package io.gitee.agatone.common.security;

import io.gitee.agatone.common.utils.ip.IpUtils;

import jakarta.servlet.Filter;
import jakarta.servlet.FilterChain;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.http.HttpServletRequest;

import java.io.IOException;

import lombok.extern.slf4j.Slf4j;

import org.slf4j.MDC;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

/**
 * IP地址过滤器
 * 用于在请求开始时获取用户IP地址，并存入MDC中
 * 
 */
@Slf4j
@Component
@Order(Ordered.HIGHEST_PRECEDENCE)
public class IpAddressFilter implements Filter {

    private static final String IP_ADDRESS_KEY = "IP_ADDRESS";

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {
        // The finally block removes the entry even when downstream processing throws, so a pooled
        // thread does not carry this IP into a later request's logs.
        try {
            // 获取用户IP地址并存入MDC
            HttpServletRequest httpRequest = (HttpServletRequest) request;
            String ipAddress = IpUtils.getIpAddress(httpRequest);
            // When IpUtils yields null or an empty string, the container's remote address is used
            // instead.
            if (ipAddress == null || ipAddress.isEmpty()) {
                ipAddress = httpRequest.getRemoteAddr();
            }
            MDC.put(IP_ADDRESS_KEY, ipAddress);

            // 继续处理请求
            chain.doFilter(request, response);
        } finally {
            // 清除MDC
            MDC.remove(IP_ADDRESS_KEY);
        }
    }
}
