/*
 * The uniform JSON envelope of success flag, message, code and data; Lombok @Data supplies the
 * accessors ResultUtil fills.
 */
package io.gitee.agatone.common.beans;

import java.io.Serializable;

import lombok.Data;

/**
 * 统一返回结果
 */
@Data
public class ResultMessage<T> implements Serializable {

    private static final long serialVersionUID = -3948389268046368059L;

    /**
     * 成功标志
     */
    private boolean success;

    /**
     * 消息
     */
    private String message;

    /**
     * 返回代码
     */
    private Integer code;

    /**
     * 结果对象
     */
    private T data;
}
