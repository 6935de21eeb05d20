/*
 * Picks the client address from the first proxy header that holds a usable value, and falls back
 * to the socket peer address.
 */
package io.gitee.agatone.common.utils.ip;

import jakarta.servlet.http.HttpServletRequest;

/**
 * 客户端IP工具
 */
public class IpUtils {

    /**
     * 按顺序读取的代理转发请求头
     */
    private static final String[] HEADERS = {"X-Forwarded-For", "X-Real-IP", "Proxy-Client-IP", "WL-Proxy-Client-IP"};

    /**
     * 获取客户端IP，先读转发请求头，最后取连接地址
     *
     * @param request 请求
     * @return IP地址
     */
    public static String getIpAddress(HttpServletRequest request) {
        for (String header : HEADERS) {
            String ip = request.getHeader(header);
            // A blank value or the literal unknown moves on to the next header; a list of two
            // addresses yields the first one.
            if (ip != null && !ip.isBlank() && !"unknown".equalsIgnoreCase(ip)) {
                // 多级代理时第一个地址为客户端
                return ip.split(",")[0].trim();
            }
        }
        return request.getRemoteAddr();
    }
}
