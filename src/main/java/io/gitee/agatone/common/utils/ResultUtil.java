package io.gitee.agatone.common.utils;

import io.gitee.agatone.common.beans.BaseResultCode;
import io.gitee.agatone.common.beans.IResultCode;
import io.gitee.agatone.common.beans.ResultMessage;

/**
 * 返回结果工具
 */
public class ResultUtil {

    public static <T> ResultMessage<T> success(T data) {
        ResultMessage<T> result = new ResultMessage<>();
        result.setSuccess(true);
        result.setCode(BaseResultCode.SUCCESS.code());
        result.setMessage(BaseResultCode.SUCCESS.message());
        result.setData(data);
        return result;
    }

    public static <T> ResultMessage<T> error(Integer code, String message) {
        ResultMessage<T> result = new ResultMessage<>();
        result.setSuccess(false);
        result.setCode(code);
        result.setMessage(message);
        return result;
    }

    public static <T> ResultMessage<T> error(IResultCode resultCode) {
        return error(resultCode.code(), resultCode.message());
    }

    public static <T> ResultMessage<T> error(IResultCode resultCode, String message) {
        return error(resultCode.code(), message);
    }
}
