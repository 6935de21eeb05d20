/*
 * Runtime annotation read by LimitInterceptor. Prefix and key form the cache key, period and limit
 * are passed to the limit script, and limitType chooses a fixed key or a per-IP key.
 * LimitInterceptor never reads name.
 */
package io.gitee.agatone.cache.limit;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
public @interface LimitPoint {

    /**
     * 限流标识
     */
    String name() default "";

    /**
     * 限流key
     */
    String key() default "";

    /**
     * 前缀
     */
    String prefix() default "";

    /**
     * 限流的单位时间
     */
    int period() default 60;

    /**
     * 单位时间限制通过的请求数
     */
    int limit() default 10;

    /**
     * 限流的类型(用户自定义key 或者 请求ip)
     */
    LimitTypeEnums limitType() default LimitTypeEnums.IP;

}
