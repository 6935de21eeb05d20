/*
 * Serialises objects to JSON with one shared ObjectMapper, which is never reconfigured after
 * creation.
 */
package io.gitee.agatone.common.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * JSON工具
 */
public class JacksonUtils {

    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    /**
     * 对象转JSON字符串
     */
    public static String obj2json(Object obj) {
        try {
            return OBJECT_MAPPER.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            // Rethrows as unchecked, so callers such as ResponseUtil need no try block.
            throw new IllegalArgumentException(e);
        }
    }
}
