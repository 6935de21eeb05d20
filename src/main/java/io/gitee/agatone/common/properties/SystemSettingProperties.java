/*
 * Binds mall.system.sensitiveLevel, with a default of 0.
 */
package io.gitee.agatone.common.properties;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Data
@Configuration
@ConfigurationProperties(prefix = "mall.system")
public class SystemSettingProperties {

    private Integer sensitiveLevel = 0;

    /**
     * This replaces the Lombok getter so that callers get 0 rather than a null Integer, even when
     * binding sets the field to null.
     */
    public Integer getSensitiveLevel() {
        if (sensitiveLevel == null) {
            return 0;
        }

        return sensitiveLevel;
    }
}
