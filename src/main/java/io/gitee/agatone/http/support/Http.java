package io.gitee.agatone.http.support;

import java.util.Map;

/**
 * 请求统一接口
 */
public interface Http {
    /**
     * GET请求
     *
     * @param apiUrl 地址
     * @return 结果
     */
    SimpleHttpResponse get(String apiUrl);

    /**
     * GET请求
     *
     * @param apiUrl   地址
     * @param params   参数
     * @param useProxy 是否启用代理
     * @return 结果
     */
    SimpleHttpResponse get(String apiUrl, Map<String, String> params, boolean useProxy);

    /**
     * GET请求
     *
     * @param apiUrl   地址
     * @param params   参数
     * @param header   请求头
     * @param useProxy 是否启用代理
     * @return 结果
     */
    SimpleHttpResponse get(String apiUrl, Map<String, String> params, HttpHeader header, boolean useProxy);

    /**
     * POST请求
     *
     * @param apiUrl 地址
     * @return 结果
     */
    SimpleHttpResponse post(String apiUrl);

    /**
     * POST请求
     *
     * @param apiUrl         地址
     * @param jsonBodyString 请求体 JSON数据
     * @return 结果
     */
    SimpleHttpResponse post(String apiUrl, String jsonBodyString);

    /**
     * POST请求
     *
     * @param apiUrl         地址
     * @param jsonBodyString 请求体 JSON数据
     * @param header         请求头
     * @return 结果
     */
    SimpleHttpResponse post(String apiUrl, String jsonBodyString, HttpHeader header);

    /**
     * POST请求
     *
     * @param apiUrl   地址
     * @param params   参数
     * @param useProxy 是否启用代理
     * @return 结果
     */
    SimpleHttpResponse post(String apiUrl, Map<String, String> params, boolean useProxy);

    /**
     * POST请求
     *
     * @param apiUrl   地址
     * @param params   参数
     * @param header   请求头
     * @param useProxy 是否启用代理
     * @return 结果
     */
    SimpleHttpResponse post(String apiUrl, Map<String, String> params, HttpHeader header, boolean useProxy);

}
