/*
 * Rate-limits methods annotated with LimitPoint by running a Redis script before each call. The
 * key is the annotation prefix joined to either the fixed key or, by default, the key with the
 * caller's IP appended from the current servlet request. The script receives that key plus the
 * limit and period, and the count it returns decides whether the call is refused with LIMIT_ERROR.
 */
package io.gitee.agatone.cache.limit;

import com.google.common.collect.ImmutableList;

import io.gitee.agatone.common.beans.BaseResultCode;
import io.gitee.agatone.common.exception.APIException;
import io.gitee.agatone.common.utils.ip.IpUtils;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.script.DefaultRedisScript;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Slf4j
@Aspect
@Configuration
public class LimitInterceptor {


    private RedisTemplate<String, Object> redisTemplate;
    private DefaultRedisScript<Long> limitScript;

    @Autowired
    public void setRedisTemplate(RedisTemplate<String, Object> redisTemplate) {
        this.redisTemplate = redisTemplate;
    }

    @Autowired
    public void setLimitScript(DefaultRedisScript<Long> limitScript) {
        this.limitScript = limitScript;
    }

    /**
     * The count uses >=, so with limit 10 a returned count of 10 or more refuses the call.
     */
    @Before("@annotation(limitPointAnnotation)")
    public void interceptor(LimitPoint limitPointAnnotation) {
        LimitTypeEnums limitTypeEnums = limitPointAnnotation.limitType();
        String key;
        int limitPeriod = limitPointAnnotation.period();
        int limitCount = limitPointAnnotation.limit();
        if (limitTypeEnums == LimitTypeEnums.CUSTOMER) {
            key = limitPointAnnotation.key();
        } else {
            // This runs before the try block, so with no current request the failure here
            // propagates instead of being swallowed.
            key = limitPointAnnotation.key() + IpUtils.getIpAddress(((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest());
        }
        ImmutableList<String> keys = ImmutableList.of(StringUtils.join(limitPointAnnotation.prefix(), key));
        try {
            Number count = redisTemplate.execute(limitScript, keys, limitCount, limitPeriod);
            log.info("限制请求{}, 当前请求{},缓存key{}", limitCount, count.intValue(), key);
            if (count.intValue() >= limitCount) {
                throw new APIException(BaseResultCode.LIMIT_ERROR);
            }
        } catch (NullPointerException e) {
            return;
        } catch (APIException e) {
            throw e;
        } catch (Exception e) {
            throw new APIException(BaseResultCode.ERROR);
        }
    }

}
