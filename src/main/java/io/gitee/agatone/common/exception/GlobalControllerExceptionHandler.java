/*
 * Turns exceptions from Spring MVC controllers into ResultMessage bodies built by ResultUtil, each
 * handler fixing its HTTP status through @ResponseStatus. A ServiceException gets status 500, with
 * its result code and message merged. An APIException gets 400 with its own code and message.
 * AccessDeniedException gets 401 with a fixed text. Binding and constraint failures get 400 under
 * PARAMS_ERROR. MAX_LENGTH is the only shared state.
 */
package io.gitee.agatone.common.exception;

import io.gitee.agatone.common.beans.BaseResultCode;
import io.gitee.agatone.common.beans.IResultCode;
import io.gitee.agatone.common.beans.ResultMessage;
import io.gitee.agatone.common.utils.ResultUtil;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.validation.ConstraintViolationException;

import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.springframework.http.HttpStatus;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.validation.BindException;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 全局异常处理器，目前主要针对Controller
 * 
 */
@Slf4j
@RestControllerAdvice
public class GlobalControllerExceptionHandler {
    /**
     * 超过此最大长度均不主动显示错误信息
     */
    static Integer MAX_LENGTH=200;

    /**
     * The parameter is typed Exception, so the method tests the type itself and falls back to the
     * generic branch for anything that is not a ServiceException.
     */
    @ExceptionHandler({ServiceException.class})
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public ResultMessage<Object> handleServiceException(HttpServletRequest request, final Exception e, HttpServletResponse response) {
    	if(e instanceof ServiceException) {
    		ServiceException serviceException = (ServiceException)e;
    		IResultCode resultCode = serviceException.getResultCode();
    		// Both stay null when the exception has no result code, as after the no-arg
    		// ServiceException constructor.
    		Integer code = null;
    		String message = null;
    		if(resultCode != null) {
    			code = resultCode.code();
    			message = resultCode.message();
    		}
    		
    		// msg starts as DEFAULT_MESSAGE unless a constructor or setter replaced it.
    		String errorMsg = serviceException.getMsg();
    		// Appends the detail only when it differs from the default text and from the code's own
    		// message. For example, code message "A" and msg "B" give "A:B".
    		if (!errorMsg.equals(ServiceException.DEFAULT_MESSAGE) && !errorMsg.equals(message)){
    			message = message + ":" + serviceException.getMsg();
    		}
    		
    		// Logs the code's own message rather than the merged text, and passes e last so the
    		// stack trace is printed.
    		log.error("全局异常[ServiceException]:{}-{}", code, resultCode != null ? resultCode.message() : null, e);
    		return ResultUtil.error(code, message);
    	}else {
    		log.error("全局异常[ServiceException]:", e);
        	String errorMsg = "服务器异常，请稍后重试";
            // Only messages shorter than 200 characters are shown: a 50-character message is
            // returned as is, while a 300-character one becomes the generic text.
            if (e != null && e.getMessage() != null && e.getMessage().length() < MAX_LENGTH) {
                errorMsg = e.getMessage();
            }
            return ResultUtil.error(BaseResultCode.ERROR.code(), errorMsg);
    	}
    }
    
    /**
     * 处理业务异常 直接提示错误提示信息
     */
    @ExceptionHandler(APIException.class)
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    public ResultMessage<Object>  APIExceptionHandler(HttpServletRequest request, APIException e)
    {
        // The request path goes only into the log, not into the response.
        String requestURI = request.getRequestURI();
        log.error("请求地址'{}',发生异常: {}", requestURI, e.getMessage(),e);
        // The exception's own code and message are passed through unchanged.
        return ResultUtil.error(e.getResultCode(), e.getMessage());
    }
    
    /**
     * 权限校验异常
     */
    @ExceptionHandler(AccessDeniedException.class)
    @ResponseStatus(HttpStatus.UNAUTHORIZED)
    public  ResultMessage<Object>  handleAccessDeniedException(AccessDeniedException e, HttpServletRequest request)
    {
        String requestURI = request.getRequestURI();
        log.error("请求地址'{}', 权限校验失败'{}'", requestURI, e.getMessage());
        // The HTTP status is 401 while the body carries the FORBIDDEN code, and the exception's
        // message is only logged.
        return ResultUtil.error(BaseResultCode.FORBIDDEN.code(), "没有权限，请联系管理员授权");
    }
    
    /**
     * 所有的参数校验异常
     */
    @ExceptionHandler(BindException.class)
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    @ResponseBody
    public ResultMessage<Object> validExceptionHandler(final BindException e) {
        final List<FieldError> fieldErrors = e.getBindingResult().getFieldErrors();
        // The loop returns on its first pass, so only the first field error's default message is
        // reported.
        for (final FieldError error : fieldErrors) {
        	return ResultUtil.error(BaseResultCode.PARAMS_ERROR, error.getDefaultMessage());
        }
        // Reached when the binding result has no field errors, for example when there are only
        // object-level errors.
        return ResultUtil.error(BaseResultCode.PARAMS_ERROR);
    }

    @ExceptionHandler(ConstraintViolationException.class)
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    @ResponseBody
    public ResultMessage<Object> constraintViolationExceptionHandler(HttpServletRequest request, final ConstraintViolationException e, HttpServletResponse response) {
    	// The exception's full message is returned as is, with no MAX_LENGTH check.
    	return ResultUtil.error(BaseResultCode.PARAMS_ERROR.code(), e.getMessage());
    }
}
