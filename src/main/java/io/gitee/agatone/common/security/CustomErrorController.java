/*
 * Serves the /error endpoint that the servlet container and Spring Boot forward to after a failed
 * request, turning Boot's error attributes into a ResultMessage body. When the attributes lack the
 * original path or a status code, it recovers them, then logs the outcome and maps the status to a
 * result code and message. Only 404, 500, 401 and 403 get fixed messages; other statuses pass
 * through their own code and message.
 */
package io.gitee.agatone.common.security;

import io.gitee.agatone.common.beans.BaseResultCode;
import io.gitee.agatone.common.beans.ResultMessage;
import io.gitee.agatone.common.utils.ResultUtil;

import jakarta.servlet.http.HttpServletRequest;

import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import org.springframework.boot.web.error.ErrorAttributeOptions;
import org.springframework.boot.web.servlet.error.ErrorAttributes;
import org.springframework.boot.web.servlet.error.ErrorController;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.ServletWebRequest;
import org.springframework.web.context.request.WebRequest;

/**
 * 自定义错误控制器
 * 统一处理404、500等错误响应
 *
 */
@Slf4j
@RestController
public class CustomErrorController implements ErrorController {

    private final ErrorAttributes errorAttributes;

    public CustomErrorController(ErrorAttributes errorAttributes) {
        this.errorAttributes = errorAttributes;
    }

    @RequestMapping("/error")
    public ResultMessage<?> handleError(HttpServletRequest request) {
        // 获取错误属性
        WebRequest webRequest = new ServletWebRequest(request);
        // MESSAGE and EXCEPTION are requested because Boot's default error attributes otherwise
        // omit the message, which drives the 404 guess and the default response below.
        Map<String, Object> errorAttributesMap = errorAttributes.getErrorAttributes(
                webRequest,
                ErrorAttributeOptions.of(
                        ErrorAttributeOptions.Include.MESSAGE,
                        ErrorAttributeOptions.Include.EXCEPTION
                )
        );

        // 获取状态码
        Integer statusCode = (Integer) errorAttributesMap.get("status");
        String message = (String) errorAttributesMap.get("message");
        String path = (String) errorAttributesMap.get("path");
        
        // 如果 path 为 null，尝试从其他来源获取
        if (path == null || "/error".equals(path)) {
            // After a forward the path can read /error. The original URI is then taken from the
            // servlet error attribute under its javax name, then under its jakarta name, and
            // finally from the current request URI.
            Object originalPath = request.getAttribute("javax.servlet.error.request_uri");
            if (originalPath == null) {
                originalPath = request.getAttribute("jakarta.servlet.error.request_uri");
            }
            if (originalPath != null) {
                path = originalPath.toString();
            } else {
                path = request.getRequestURI();
            }
        }

        // 如果状态码为空，尝试从异常状态获取
        if (statusCode == null) {
            // With no status, an Integer errorCode attribute is used. Otherwise a message about a
            // missing static resource becomes 404, and anything else becomes 500.
            Object errorCode = errorAttributesMap.get("errorCode");
            if (errorCode instanceof Integer) {
                statusCode = (Integer) errorCode;
            } else {
                // 根据消息判断状态码
                if (message != null && message.contains("No static resource")) {
                    statusCode = HttpStatus.NOT_FOUND.value();
                } else {
                    statusCode = HttpStatus.INTERNAL_SERVER_ERROR.value();
                }
            }
        }

        log.warn("请求路径: {}, 状态码: {}, 错误信息: {}", path, statusCode, message);

        // 根据状态码返回对应的响应
        HttpStatus httpStatus;
        // valueOf throws for a code that has no HttpStatus constant, such as 299, and such codes
        // are answered as 500.
        try {
            httpStatus = HttpStatus.valueOf(statusCode);
        } catch (Exception e) {
            httpStatus = HttpStatus.INTERNAL_SERVER_ERROR;
        }

        // For example, GET /shop/x with no handler arrives as 404 and returns NOTFOUND with the
        // path appended to the not-found text. A 500 keeps its message out of the response; the
        // message appears only in the log line above.
        switch (httpStatus) {
            case NOT_FOUND:
                return ResultUtil.error(
                        BaseResultCode.NOTFOUND.code(),
                        "资源不存在: " + path
                );
            case INTERNAL_SERVER_ERROR:
                return ResultUtil.error(
                        BaseResultCode.ERROR.code(),
                        "服务器内部错误"
                );
            case UNAUTHORIZED:
                return ResultUtil.error(
                        BaseResultCode.UNAUTHORIZED.code(),
                        "登录已失效，请重新登录"
                );
            case FORBIDDEN:
                return ResultUtil.error(
                        BaseResultCode.FORBIDDEN.code(),
                        "权限不足"
                );
            // Other statuses, such as 405, return the raw HTTP status as the result code, together
            // with the error message or a generic failure text when the message is null.
            default:
                return ResultUtil.error(
                        httpStatus.value(),
                        message != null ? message : "请求失败"
                );
        }
    }
}
