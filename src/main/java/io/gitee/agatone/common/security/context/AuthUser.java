/*
 * A Lombok bean of id and username, read back by UserContext.getCurrentUser from the
 * authentication's principal.
 */
package io.gitee.agatone.common.security.context;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 当前登录用户，作为 Spring Security 认证信息的 principal
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AuthUser {

    private Long id;

    private String username;
}
