/*
 * Accessor contract that BaseResultCode meets through its record components code and message.
 */
package io.gitee.agatone.common.beans;

public interface IResultCode {

    Integer code();

    String message();
}
