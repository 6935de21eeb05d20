/*
 * Binds settings under the easycaptcha prefix to captcha generation. Unset keys keep the defaults
 * below: 4 characters in a 111 by 36 image.
 */
package io.gitee.agatone.config;

import io.gitee.agatone.common.enums.CodeTypeEnum;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Data
@ConfigurationProperties(prefix = "easycaptcha")
@Configuration
public class EasyCaptchaConfig {
    private CodeTypeEnum codeType;
    private int length = 4;
    private int width = 111;
    private int height = 36;
    private String fontName;
    private int fontSize = 25;
}
