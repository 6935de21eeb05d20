/*
 * Spring Security calls this handler when an authenticated request lacks the required authority.
 * Instead of forwarding to an error page, it writes a failure result map to the response through
 * ResponseUtil.
 */
package io.gitee.agatone.common.security;

import io.gitee.agatone.common.beans.BaseResultCode;
import io.gitee.agatone.common.utils.ResponseUtil;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import lombok.extern.slf4j.Slf4j;

import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.web.access.AccessDeniedHandler;
import org.springframework.stereotype.Component;

/**
 * 自定义权限不足处理器
 *
 */
@Slf4j
@Component
public class CustomAccessDeniedHandler implements AccessDeniedHandler {

    @Override
    public void handle(HttpServletRequest request, HttpServletResponse response, AccessDeniedException
            accessDeniedException) {
        // The body carries success false and the UNAUTHORIZED result code, and that code is used
        // here for access denial too.
        ResponseUtil.output(response, ResponseUtil.resultMap(false, BaseResultCode.UNAUTHORIZED.code(), "抱歉，您没有访问权限"));
    }
}
