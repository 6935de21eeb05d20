/*
 * Holds shared string and number constants: cache key prefixes, a request header name and value,
 * the bearer token prefix, an expiration amount and remote endpoint addresses. The class has no
 * behavior; other code reads these fields directly.
 */
package io.gitee.agatone.common.constant;

/**
 * 通用常量信息
 *
 */
public class Constants {

    /**
     * 验证码类型
     */
    public static final String CAPTCHA_TYPE = "math";
 
    /**
     * 验证码 redis key
     */
    public static final String CAPTCHA_CODE_KEY = "captcha_codes:";

    /**
     * 手机短信key
     */
    public static final String SMS_CODE_KEY = "sms_codes:";

    /**
     * Ends in a colon like the other key prefixes, so callers append their own suffix to build the
     * full key.
     */
    public static final String LOGIN_TOKEN_KEY = "login_tokens:";

    public static final String USER_CONTEXT = "userContext";
    
    /**
     * This is a Long holding 2; no time unit is attached to it here.
     */
    public static final Long CAPTCHA_EXPIRATION = 2L;
    
    /**
     * 令牌前缀
     */
    public static final String TOKEN_PREFIX = "Bearer ";
    
    /**
     * 登录用户key
     */
    public static final String LOGIN_USER_KEY = "login_user_key";

    /**
     * This and the next two fields are fixed endpoint addresses with no host configuration behind
     * them.
     */
    public static final String COVID_CHINA_URL = "https://c.m.163.com/ug/api/wuhan/app/data/list-total";
    
    public static final String ANDROID_51XK_UPDATE_URL = "https://wxapp.service.example/index.php/gu/update_gu_keyval";
    
    public static final String ANDROID_51XK_GET_URL = "https://wxapp.service.example/index.php/gu/get_gu_keyval_by_group";
    
    /**
     * 令牌
     */
    public static final String TOKEN_KEY = "token";

    /**
     * 请求头User-Agent
     */
    public static final String USER_AGENT = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10.12; rv:65.0) Gecko/20100101 Firefox/65.0";
}
