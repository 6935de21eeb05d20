/*
 * Decides which requests Spring Security must authenticate: true means authenticate and false lets
 * the request through. Ignored URL patterns and URLs with no Spring MVC handler return false, so
 * unknown paths reach not-found handling instead of an authentication failure. Errors during the
 * handler lookup return true.
 */
package io.gitee.agatone.common.security;

import jakarta.servlet.http.HttpServletRequest;

import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.springframework.security.web.util.matcher.RequestMatcher;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerExecutionChain;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

/**
 * @Description: 智能请求匹配器，根据是否有对应的URL来决定是否需要认证
 */
@Slf4j
@Component
public class SmartRequestMatcher implements RequestMatcher {

    private final RequestMappingHandlerMapping handlerMapping;

    private final List<String> ignoredUrls;

    public SmartRequestMatcher(RequestMappingHandlerMapping handlerMapping, List<String> ignoredUrls) {
        this.handlerMapping = handlerMapping;
        this.ignoredUrls = ignoredUrls;
    }

    @Override
    public boolean matches(HttpServletRequest request) {
        String uri = request.getRequestURI();
        String method = request.getMethod();

        // 检查是否在忽略列表中
        if (isIgnoredUrl(uri)) {
            log.debug("URL在忽略列表中: {}", uri);
            return false;
        }

        try {
            // 检查是否有匹配的HandlerMethod
            HandlerExecutionChain handler = handlerMapping.getHandler(request);
            // A null chain means no controller mapping matched this request.
            if (handler == null) {
                log.debug("URL不存在,跳过认证: {} {}", method, uri);
                return false;
            }
            log.debug("URL存在,需要认证: {} {}", method, uri);
            return true;
        } catch (Exception e) {
            log.warn("检查URL是否存在时出错: {}", uri, e);
            // 出错时默认需要认证
            return true;
        }
    }

    private boolean isIgnoredUrl(String uri) {
        if (ignoredUrls == null || ignoredUrls.isEmpty()) {
            return false;
        }
        return ignoredUrls.stream().anyMatch(pattern -> {
            if (pattern.endsWith("/**")) {
                String prefix = pattern.substring(0, pattern.length() - 3);
                return uri.equals(prefix) || uri.startsWith(prefix + "/");
            }
            if (pattern.endsWith("*")) {
                String prefix = pattern.substring(0, pattern.length() - 1);
                return uri.startsWith(prefix);
            }
            return uri.equals(pattern);
        });
    }
}
