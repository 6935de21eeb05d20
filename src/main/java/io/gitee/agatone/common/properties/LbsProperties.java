/*
 * Binds the key and geoKey strings under the mall.lbs prefix; each stays null when not configured.
 */
package io.gitee.agatone.common.properties;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Data
@Configuration
@ConfigurationProperties(prefix = "mall.lbs")
public class LbsProperties {
    private String key;
    private String geoKey;
}
