/*
 * Maps exceptions to ResultMessage bodies through ResultUtil. Runtime errors get a fixed text,
 * unmapped paths get NOTFOUND, ServiceException gets its result code, and any other exception gets
 * ERROR. The class has no advice annotation, so its handlers apply only in a controller that
 * extends it. The type parameter only sets the declared body type.
 */
package io.gitee.agatone.common.exception;

import io.gitee.agatone.common.beans.BaseResultCode;
import io.gitee.agatone.common.beans.ResultMessage;
import io.gitee.agatone.common.utils.ResultUtil;

import lombok.extern.slf4j.Slf4j;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.servlet.NoHandlerFoundException;

/**
 * 统一异常返回
 *
 */
@Slf4j
public class UniformResponseHandler<T> {

    @ExceptionHandler(value = RuntimeException.class)
    public ResultMessage<T> runtimeExceptionHandler(RuntimeException ex) {
        log.error("运行时异常：{}", ex.getMessage(), ex);
        return ResultUtil.error(BaseResultCode.ERROR.code(), "服务器异常");
    }


    @ExceptionHandler(NoHandlerFoundException.class)
    @ResponseStatus(HttpStatus.NOT_FOUND)
    public ResultMessage<T> handleNoHandlerFound() {
    	return ResultUtil.error(BaseResultCode.NOTFOUND);
    }

    /**
     * 此处返回用户自定义的错误信息
     */
    @ExceptionHandler(value = ServiceException.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public ResultMessage<T> sendErrorResponse_UserDefined(ServiceException serviceException) {
        // Only the result code is used, so a message passed to the exception's constructor does
        // not reach the response.
        return ResultUtil.error(serviceException.getResultCode());
    }


    /**
     * Spring picks the closest matching handler, so this one takes the exceptions that none of the
     * other three match, such as checked exceptions.
     */
    @ExceptionHandler(value = Exception.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public ResultMessage<T> sendErrorResponse_System(Exception exception) {
        return ResultUtil.error(BaseResultCode.ERROR);
    }
}
