/*
 * Rejects repeated calls to methods annotated with PreventDuplicateSubmissions. Before each call
 * it increments a cache counter keyed by the request URI and the current user, passing the
 * annotation's expire value. A count of 2 or more raises LIMIT_ERROR, so only one call per key
 * gets through while the entry lives. Unexpected failures are logged and surface as ERROR.
 */
package io.gitee.agatone.common.aop;

import io.gitee.agatone.cache.Cache;
import io.gitee.agatone.common.beans.BaseResultCode;
import io.gitee.agatone.common.exception.APIException;
import io.gitee.agatone.common.security.context.UserContext;

import jakarta.annotation.Resource;
import jakarta.servlet.http.HttpServletRequest;

import java.util.Objects;

import lombok.extern.slf4j.Slf4j;

import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 防重提交拦截器
 *
 */
@Slf4j
@Aspect
@Component
public class PreventDuplicateSubmissionsInterceptor {

    @Resource
    private Cache<String> cache;

    @Before("@annotation(preventDuplicateSubmissions)")
    public void interceptor(PreventDuplicateSubmissions preventDuplicateSubmissions) {
        try {
            // getParams runs inside the try, so its failures are also handled by the catches
            // below.
            Long count = cache.incr(getParams(), preventDuplicateSubmissions.expire());
            if (count.intValue() >= 2) {
                throw new APIException(BaseResultCode.LIMIT_ERROR);
            }
        } catch (NullPointerException e) {
            return;
        } catch (APIException e) {
            throw e;
        } catch (Exception e) {
            log.error("PreventDuplicateSubmissions: ", e);
            throw new APIException(BaseResultCode.ERROR);
        }

    }

    /**
     * 由请求URI和当前用户拼出的缓存key
     *
     * @return {@link String}
     */
    private String getParams() {
        // requireNonNull turns a missing request context into a NullPointerException, which the
        // caller's catch treats as "allow".
        HttpServletRequest request = ((ServletRequestAttributes) Objects.requireNonNull(RequestContextHolder.getRequestAttributes())).getRequest();
        // The parts are concatenated with no separator: URI "/order/submit", id 5 and username
        // "u1" give "/order/submit5u1".
        return request.getRequestURI() + UserContext.getCurrentUser().getId() + UserContext.getCurrentUser().getUsername();
    }
}
