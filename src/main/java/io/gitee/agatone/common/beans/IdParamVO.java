/*
 * Holds a single long id that defaults to 0 when never set; Lombok supplies the accessors.
 */
package io.gitee.agatone.common.beans;

import java.io.Serializable;

import lombok.Data;

@Data
public class IdParamVO implements Serializable {

    private static final long serialVersionUID = 8620591822273131275L;

    private long id;
}
