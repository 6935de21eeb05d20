/*
 * Holds one shared token expiry constant, 60, with no unit stated.
 */
package io.gitee.agatone.common.security;

public class Constant {

	public final static Long TOKEN_EXPIRE_TIME = 60L;

}
