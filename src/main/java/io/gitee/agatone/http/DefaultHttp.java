/*
 * Sends GET and POST requests through JDK HttpURLConnection and reports each outcome as a
 * SimpleHttpResponse. Every overload ends in request. GET puts the URL-encoded params on the query
 * string, and POST sends either a JSON string or the params as a form body. Proxy and timeout come
 * from the shared HttpConfig, and the proxy is used only when the caller asks for it and the
 * config has one. I/O and malformed-URL failures are logged and returned with success false and
 * error set, never thrown.
 */
package io.gitee.agatone.http;

import io.gitee.agatone.http.config.HttpConfig;
import io.gitee.agatone.http.support.Http;
import io.gitee.agatone.http.support.HttpHeader;
import io.gitee.agatone.http.support.SimpleHttpResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

/**
 * 基于 JDK HttpURLConnection 的请求实现
 */
@Slf4j
public class DefaultHttp implements Http {

    private final HttpConfig httpConfig;

    public DefaultHttp(HttpConfig httpConfig) {
        this.httpConfig = httpConfig;
    }

    @Override
    public SimpleHttpResponse get(String apiUrl) {
        return get(apiUrl, null, false);
    }

    @Override
    public SimpleHttpResponse get(String apiUrl, Map<String, String> params, boolean useProxy) {
        return get(apiUrl, params, null, useProxy);
    }

    @Override
    public SimpleHttpResponse get(String apiUrl, Map<String, String> params, HttpHeader header, boolean useProxy) {
        String query = encode(params);
        // Uses & when apiUrl already has a query: a?x=1 plus {b=2} gives a?x=1&b=2. Null or empty
        // params leave the URL unchanged.
        String url = query.isEmpty() ? apiUrl : apiUrl + (apiUrl.contains("?") ? "&" : "?") + query;
        return request("GET", url, null, null, header, useProxy);
    }

    @Override
    public SimpleHttpResponse post(String apiUrl) {
        // The cast selects the String overload; a null body means no output stream and no
        // Content-Type header.
        return post(apiUrl, (String) null);
    }

    @Override
    public SimpleHttpResponse post(String apiUrl, String jsonBodyString) {
        return post(apiUrl, jsonBodyString, null);
    }

    @Override
    public SimpleHttpResponse post(String apiUrl, String jsonBodyString, HttpHeader header) {
        // The JSON posts always pass false, so they never go through the proxy.
        return request("POST", apiUrl, "application/json", jsonBodyString, header, false);
    }

    @Override
    public SimpleHttpResponse post(String apiUrl, Map<String, String> params, boolean useProxy) {
        return post(apiUrl, params, null, useProxy);
    }

    @Override
    public SimpleHttpResponse post(String apiUrl, Map<String, String> params, HttpHeader header, boolean useProxy) {
        return request("POST", apiUrl, "application/x-www-form-urlencoded", encode(params), header, useProxy);
    }

    /**
     * 参数按 UTF-8 编码为 a=1&b=2
     */
    private static String encode(Map<String, String> params) {
        // Null gives an empty string, so GET adds no ? and a form POST still sends an empty body
        // with its Content-Type.
        if (params == null) {
            return "";
        }
        // A null key or value makes URLEncoder throw NullPointerException to the caller, because
        // this runs before request's catch.
        return params.entrySet().stream()
                .map(e -> URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8) + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&"));
    }

    /**
     * 发送请求，失败时返回错误信息而不抛出异常
     */
    private SimpleHttpResponse request(String method, String url, String contentType, String body, HttpHeader header, boolean useProxy) {
        try {
            Proxy proxy = useProxy && httpConfig.getProxy() != null ? httpConfig.getProxy() : Proxy.NO_PROXY;
            HttpURLConnection connection = (HttpURLConnection) URI.create(url).toURL().openConnection(proxy);
            // HttpConfig.getTimeout serves as both connect and read timeout, in milliseconds as
            // HttpURLConnection expects.
            connection.setConnectTimeout(httpConfig.getTimeout());
            connection.setReadTimeout(httpConfig.getTimeout());
            connection.setRequestMethod(method);
            if (header != null) {
                // Caller headers are set first, so the Content-Type set below for a body replaces
                // any Content-Type the caller gave.
                header.getHeaders().forEach(connection::setRequestProperty);
            }
            if (body != null) {
                // setDoOutput must come before getOutputStream, and the body must be written
                // before getResponseCode sends the request.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType + ";charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            String text = "";
            // For 400 and above the body is in getErrorStream, which may be null; getInputStream
            // would throw IOException there instead.
            try (InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
                if (in != null) {
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            // Only 2xx counts as success, but 3xx, 4xx and 5xx replies still carry their code and
            // body.
            return SimpleHttpResponse.builder().success(code >= 200 && code < 300).code(code).body(text).build();
        } catch (IOException | IllegalArgumentException e) {
            // IllegalArgumentException covers malformed URLs from URI.create. The returned
            // response then has code 0 and a null body.
            log.warn("请求失败: {} {}", method, url, e);
            return SimpleHttpResponse.builder().success(false).error(e.toString()).build();
        }
    }
}
