/*
 * Counts hits per key in Redis. increment creates a missing key at 1, and only that first hit sets
 * the expiry, so the window opens at the first hit.
 */
package io.gitee.agatone.cache;

import jakarta.annotation.Resource;

import java.util.concurrent.TimeUnit;

import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Redis缓存实现
 */
@Component
public class RedisCache<T> implements Cache<T> {

    @Resource
    private RedisTemplate<String, Object> redisTemplate;

    @Override
    public Long incr(String key, long expireSeconds) {
        Long count = redisTemplate.opsForValue().increment(key);
        // 第一次计数时开始过期
        if (count != null && count == 1) {
            // Setting the expiry on later hits would keep pushing the window forward and the count
            // would never reset.
            redisTemplate.expire(key, expireSeconds, TimeUnit.SECONDS);
        }
        return count;
    }
}
