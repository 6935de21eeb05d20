package io.gitee.agatone.http.config;

import java.net.Proxy;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * http配置
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class HttpConfig {

    /**
     * 超时时间 (毫秒)
     */
    @Builder.Default
    private int timeout = 3000;

    /**
     * 代理信息
     */
    private Proxy proxy;

}
