/*
 * A runtime exception that carries an IResultCode and a message text, both read by
 * GlobalControllerExceptionHandler to build the error body. Each constructor decides how
 * resultCode and msg are filled. Lombok @Data supplies the getters and setters.
 */
package io.gitee.agatone.common.exception;

import io.gitee.agatone.common.beans.BaseResultCode;
import io.gitee.agatone.common.beans.IResultCode;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 服务异常，由于用户导致的内部问题
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ServiceException extends RuntimeException{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 3447728300174142127L;

    public final static String DEFAULT_MESSAGE="网络错误，请稍后重试！";

    /**
     * The no-arg constructor keeps this default and leaves resultCode null.
     */
    private String msg=DEFAULT_MESSAGE;

    private IResultCode resultCode;

    public ServiceException() {
        super();
    }

    public ServiceException(String msg) {
        super();
        // A text-only exception is filed under the generic ERROR code.
        this.resultCode= BaseResultCode.ERROR;
        this.msg = msg;
    }
    /**
     * Constructor.
     *
     * @param resultCode result code enum
     */
    public ServiceException(IResultCode resultCode) {
        super();
        this.resultCode = resultCode;
        // msg then equals the code's own message, so the global handler appends nothing to it.
        this.msg = resultCode.message();
    }
    
    /**
     * Constructor.
     *
     * @param resultCode IResultCode
     * @param message    message
     */
    public ServiceException(IResultCode resultCode, String message) {
        super();
        this.resultCode = resultCode;
        // With a message that differs from the code's text, the handler returns "code
        // message:message".
        this.msg = message;
    }
}
