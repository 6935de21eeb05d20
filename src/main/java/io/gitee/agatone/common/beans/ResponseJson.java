/*
 * Generic JSON response envelope. The factories fill in code, message, success flag, timestamp and
 * payload, with optional token fields for login-style replies. Every success and failure overload
 * ends in result, so the success flag is what separates them, not the code. toString serializes
 * the whole object with JacksonUtils, and toServlet writes that JSON to the current response.
 */
package io.gitee.agatone.common.beans;

import io.gitee.agatone.common.utils.JacksonUtils;
import io.gitee.agatone.common.utils.ServletUtils;

import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ResponseJson<T> {

    private int code;

    private boolean success;

    private String msg;

    private T data;

    /**
     * Set at construction; result sets it again, so factory-built responses carry their build
     * time.
     */
    private long timeStamp = System.currentTimeMillis();

    private String tokenKey;

    private String token;

    @Override
    public String toString() {
        return JacksonUtils.obj2json(this);
    }

    /**
     * Does nothing when ServletUtils returns no response. The encoding is set before getWriter
     * because a writer already obtained keeps its earlier charset.
     */
    public void toServlet() throws IOException {
        HttpServletResponse response = ServletUtils.getResponse();
        if (response != null) {
            response.setHeader("Content-type", "application/json;charset=UTF-8");
            response.setCharacterEncoding("UTF-8");
            response.getWriter().write(toString());
        }
    }

    public static <T> ResponseJson<T> success() {
        // Passes through success(String), giving code 200, an empty msg and null data.
        return success("");
    }

    /**
     * A String argument resolves to the more specific success(String message) instead, so it
     * becomes msg rather than data.
     */
    public static <T> ResponseJson<T> success(T data) {
        return success(BaseResultCode.SUCCESS.message(), data);
    }

    /**
     * Code and message come from resultCode, the flag stays true, and the two token fields are
     * added afterwards.
     */
    public static <T> ResponseJson<T> success(BaseResultCode resultCode, String tokenKey, String token) {
        ResponseJson<T> result = success(resultCode.code(), resultCode.message());
        result.setTokenKey(tokenKey);
        result.setToken(token);
        return result;
    }

    public static <T> ResponseJson<T> success(String message) {
        return success(message, null);
    }

    public static <T> ResponseJson<T> success(String message, T data) {
        return success(BaseResultCode.SUCCESS.code(), message, data);
    }

    public static <T> ResponseJson<T> success(BaseResultCode resultCode) {
        return success(resultCode.code(), resultCode.message());
    }

    public static <T> ResponseJson<T> success(int code, String message) {
        return success(code, message, null);
    }

    public static <T> ResponseJson<T> success(int code, String message, T data) {
        return result(code, message, data, true);
    }

    /**
     * Uses the code and message of resultCode with a false flag and null data.
     */
    public static <T> ResponseJson<T> failure(BaseResultCode resultCode) {
        return failure(resultCode.code(), resultCode.message());
    }

    public static <T> ResponseJson<T> failure(int code, String message) {
        return failure(code, message, null);
    }

    public static <T> ResponseJson<T> failure(int code, String message, T data) {
        return result(code, message, data, false);
    }

    public static <T> ResponseJson<T> result(int code, String message, T data, boolean success) {
        ResponseJson<T> result = new ResponseJson<>();
        result.setCode(code);
        result.setMsg(message);
        result.setSuccess(success);
        result.setTimeStamp(System.currentTimeMillis());
        result.setData(data);
        return result;
    }
}
