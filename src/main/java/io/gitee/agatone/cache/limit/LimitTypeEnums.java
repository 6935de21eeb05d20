/*
 * Selects whether LimitInterceptor uses the annotation key alone or appends the caller's IP.
 */
package io.gitee.agatone.cache.limit;

public enum LimitTypeEnums {
    /**
     * 自定义key
     */
    CUSTOMER,

    /**
     * 请求者IP
     */
    IP
}
