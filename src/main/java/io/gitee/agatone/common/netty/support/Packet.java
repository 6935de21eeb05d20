/*
 * Base for all message types, each supplying its command code. Version is transient, so Gson omits
 * it from the body and decoded packets keep 1.
 */
package io.gitee.agatone.common.netty.support;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 数据包类
 */
@Data
@Accessors(chain = true)
public abstract class Packet implements Serializable {

    private static final long serialVersionUID = -913051869636475861L;

    /**
     * 协议版本
     */
    private transient byte version = 1;

    private String dateTime;

    /**
     * 数据包类型 指令
     */
    public abstract byte getCommand();

}
