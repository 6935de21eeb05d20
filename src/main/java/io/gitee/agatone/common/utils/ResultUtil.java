/*
 * Builds ResultMessage envelopes, with every factory ending in result, which fills all four
 * fields. success takes its code and message from BaseResultCode.SUCCESS. The error overloads set
 * success to false and leave data null.
 */
package io.gitee.agatone.common.utils;

import io.gitee.agatone.common.beans.BaseResultCode;
import io.gitee.agatone.common.beans.IResultCode;
import io.gitee.agatone.common.beans.ResultMessage;

/**
 * 返回结果工具
 */
public class ResultUtil {

    public static <T> ResultMessage<T> success(T data) {
        return result(true, BaseResultCode.SUCCESS.code(), BaseResultCode.SUCCESS.message(), data);
    }

    public static <T> ResultMessage<T> error(Integer code, String message) {
        return result(false, code, message, null);
    }

    public static <T> ResultMessage<T> error(IResultCode resultCode) {
        return error(resultCode.code(), resultCode.message());
    }

    /**
     * Keeps resultCode's code but replaces its message, for example with a more specific detail
     * text.
     */
    public static <T> ResultMessage<T> error(IResultCode resultCode, String message) {
        return error(resultCode.code(), message);
    }

    private static <T> ResultMessage<T> result(boolean success, Integer code, String message, T data) {
        ResultMessage<T> result = new ResultMessage<>();
        result.setSuccess(success);
        result.setCode(code);
        result.setMessage(message);
        result.setData(data);
        return result;
    }
}
