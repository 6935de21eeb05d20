package io.gitee.agatone.cache;

/**
 * 缓存接口
 */
public interface Cache<T> {

    /**
     * 计数加一，首次计数时设置过期时间
     *
     * @param key           缓存key
     * @param expireSeconds 过期时间（秒）
     * @return 加一后的计数
     */
    Long incr(String key, long expireSeconds);
}
