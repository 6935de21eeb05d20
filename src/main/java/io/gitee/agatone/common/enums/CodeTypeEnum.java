/*
 * Declares five code type constants, with no fields or methods.
 */
package io.gitee.agatone.common.enums;

public enum CodeTypeEnum {
    ARITHMETIC,

    CHINESE,

    CHINESE_GIF,

    GIF,

    SPEC
}
