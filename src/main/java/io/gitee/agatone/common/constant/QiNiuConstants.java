package io.gitee.agatone.common.constant;

/**
 * 通用常量信息
 *
 */
public class QiNiuConstants {

    /**
     * 七牛云默认的schema
     */
    public static final String DEFAULT_SCHEMA = "http";
    
    /**
     * 默认schema的分隔符
     */
    public static final String SCHEMA_SEPARATOR = "://";
    
    /**
     * 七牛云公开空间
     */
    public static final int BUCKET_PUBLIC = 0;
    
    /**
     * 七牛云私有空间
     */
    public static final int BUCKET_PRIVATE = 1;
    
    /**
     * 七牛云受保护空间
     */
    public static final int BUCKET_PROTECTED = 1; 
    
    /**
     * 默认的七牛云类型
     */
    public static final String MY_QINIU_TYPE = "my";
}
