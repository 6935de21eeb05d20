/*
 * Binds mall.cache.timeout to an Integer that stays null when the property is not configured.
 */
package io.gitee.agatone.common.properties;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Data
@Configuration
@ConfigurationProperties(prefix = "mall.cache")
public class CacheProperties {
    private Integer timeout;
}
