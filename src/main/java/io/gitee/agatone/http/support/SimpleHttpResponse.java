package io.gitee.agatone.http.support;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 请求结果
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SimpleHttpResponse {

    /**
     * 是否成功（2xx）
     */
    private boolean success;

    /**
     * 状态码
     */
    private int code;

    /**
     * 响应内容
     */
    private String body;

    /**
     * 请求失败时的错误信息
     */
    private String error;

}
