/*
 * Binds mall.jwt-setting properties; being primitives, expireTime defaults to 0 and singleSignOn
 * to false when unset.
 */
package io.gitee.agatone.common.properties;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Data
@Configuration
@ConfigurationProperties(prefix = "mall.jwt-setting")
public class JwtSettingProperties {

    private long expireTime;

    private boolean singleSignOn;

}
