/*
 * An unchecked exception holding a result code, with resultCode.message() as the exception
 * message; a null code throws NullPointerException here.
 */
package io.gitee.agatone.common.exception;

import io.gitee.agatone.common.beans.IResultCode;

import lombok.Getter;

/**
 * 业务异常，直接提示响应码的信息
 */
@Getter
public class APIException extends RuntimeException {

    private static final long serialVersionUID = -4027311963422467364L;

    private final IResultCode resultCode;

    public APIException(IResultCode resultCode) {
        super(resultCode.message());
        this.resultCode = resultCode;
    }
}
