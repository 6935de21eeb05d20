/*
 * Immutable code and message pairs shared as constants. The first group reuses HTTP status numbers
 * and the rest are application codes from 10000 up. They are consumed by ResponseJson factories
 * and by APIException, for example LIMIT_ERROR in the two interceptors.
 */
package io.gitee.agatone.common.beans;

/**
 * 基本的响应码
 *
 */
public record BaseResultCode(Integer code, String message) implements IResultCode {

	// HTTP STATUS 定义
	public static final BaseResultCode SUCCESS = new BaseResultCode(200, "请求成功");
	public static final BaseResultCode BAD_REQUEST = new BaseResultCode(400, "错误的请求");
	public static final BaseResultCode UNAUTHORIZED = new BaseResultCode(401, "鉴权失败");
	public static final BaseResultCode FORBIDDEN = new BaseResultCode(403, "禁止访问");
	public static final BaseResultCode NOTFOUND = new BaseResultCode(404, "资源未找到");
	public static final BaseResultCode ERROR = new BaseResultCode(500, "未知异常，请联系管理员");

	/**
	 * Shares SUCCESS's message but not its code. The ResponseJson success defaults use SUCCESS
	 * (200), not this constant.
	 */
	public static final BaseResultCode SUCCESS_CODE = new BaseResultCode(10000, "请求成功");

	public static final BaseResultCode FAILED_CODE = new BaseResultCode(10001, "请求失败");

	/**
	 * The numbers do not follow declaration order: this is 10004 and LIMIT_ERROR below is 10003.
	 */
	public static final BaseResultCode ILLEGAL_REQUEST_ERROR = new BaseResultCode(10004, "非法请求，请重新刷新页面操作");

	public static final BaseResultCode LIMIT_ERROR = new BaseResultCode(10003, "访问过于频繁，请稍后再试");

	public static final BaseResultCode PARAMS_ERROR = new BaseResultCode(10011, "参数异常");

	public static final BaseResultCode USER_AUTH_EXPIRED = new BaseResultCode(10023, "用户已退出，请重新登录");

	public static final BaseResultCode USER_AUTHORITY_ERROR = new BaseResultCode(10024, "权限不足");

	/**
	 * The two session codes, 10013 and 10014, are separate from UNAUTHORIZED (401); callers must
	 * pick the one they mean.
	 */
	public static final BaseResultCode NO_SESSION = new BaseResultCode(10013, "请求头中没有携带token");

	public static final BaseResultCode INVALID_SESSION = new BaseResultCode(10014, "请求token不合法");
}
