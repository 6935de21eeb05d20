/*
 * Collects request headers in insertion order; add overwrites an existing name's value and returns
 * this so calls can chain.
 */
package io.gitee.agatone.http.support;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Getter;

/**
 * 请求头
 */
@Getter
public class HttpHeader {

    private final Map<String, String> headers = new LinkedHashMap<>();

    /**
     * 添加请求头
     *
     * @param name  名称
     * @param value 值
     * @return 当前请求头
     */
    public HttpHeader add(String name, String value) {
        headers.put(name, value);
        return this;
    }

}
