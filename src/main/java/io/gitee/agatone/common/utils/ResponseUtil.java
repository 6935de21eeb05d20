/*
 * Writes JSON straight to a servlet response, for answers produced outside the controller return
 * path; resultMap builds the map that output serialises.
 */
package io.gitee.agatone.common.utils;

import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

/**
 * 直接写出响应的工具
 */
@Slf4j
public class ResponseUtil {

    /**
     * 以 UTF-8 JSON 写出
     */
    public static void output(HttpServletResponse response, Map<String, Object> resultMap) {
        // The charset must be set before getWriter is called, or the writer keeps the default
        // encoding and Chinese text is garbled.
        response.setContentType("application/json;charset=UTF-8");
        try {
            response.getWriter().write(JacksonUtils.obj2json(resultMap));
        } catch (IOException e) {
            log.error("输出响应失败", e);
        }
    }

    public static Map<String, Object> resultMap(boolean flag, int code, String msg) {
        // LinkedHashMap keeps the JSON keys in the order success, code, message.
        Map<String, Object> resultMap = new LinkedHashMap<>();
        resultMap.put("success", flag);
        resultMap.put("code", code);
        resultMap.put("message", msg);
        return resultMap;
    }
}
