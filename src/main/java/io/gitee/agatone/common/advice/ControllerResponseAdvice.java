/*
 * Wraps the return value of every handler that is written by the Jackson converter in a successful
 * ResultMessage. supports decides per handler method: the converter must be Jackson's, and methods
 * marked NotControllerResponseAdvice keep their raw body. beforeBodyWrite then passes existing
 * envelopes through and hands everything else to ResultUtil.success.
 */
package io.gitee.agatone.common.advice;

import io.gitee.agatone.common.beans.ResponseJson;
import io.gitee.agatone.common.beans.ResultMessage;
import io.gitee.agatone.common.utils.ResultUtil;

import org.springframework.core.MethodParameter;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;

/**
 * controller 的 JSON 返回值统一包装为成功的 ResultMessage，方法上加了 NotControllerResponseAdvice 的除外
 */
@RestControllerAdvice
public class ControllerResponseAdvice implements ResponseBodyAdvice<Object> {

    @Override
    public boolean supports(MethodParameter returnType, Class<? extends HttpMessageConverter<?>> converterType) {
        // Plain String returns are written by Spring's string converter, so they are left out; a
        // wrapped object could not be written by that converter.
        return MappingJackson2HttpMessageConverter.class.isAssignableFrom(converterType)
                && !returnType.hasMethodAnnotation(NotControllerResponseAdvice.class);
    }

    @Override
    public Object beforeBodyWrite(Object body, MethodParameter returnType, MediaType selectedContentType,
            Class<? extends HttpMessageConverter<?>> selectedConverterType, ServerHttpRequest request, ServerHttpResponse response) {
        // 已经是统一返回值的不再包装
        if (body instanceof ResultMessage || body instanceof ResponseJson) {
            // Returning envelopes unchanged avoids an envelope nested inside another's data.
            return body;
        }
        return ResultUtil.success(body);
    }
}
