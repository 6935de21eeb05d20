/*
 * Checks the ResponseJson envelope. Its factory methods set code, success flag, message, data and
 * token, and toServlet writes the JSON to the response bound to the current thread. The AfterEach
 * reset stops request attributes set in one test from leaking into later tests on the same thread.
 */
package io.gitee.agatone.common.beans;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

class ResponseJsonTest {

    @AfterEach
    void leaveRequest() {
        RequestContextHolder.resetRequestAttributes();
    }

    @Test
    void envelopesCarryTheirCodeAndFlag() {
        // success with data alone uses code 200 and success true.
        ResponseJson<Integer> success = ResponseJson.success(5);
        assertEquals(200, success.getCode());
        assertTrue(success.isSuccess());
        assertEquals(5, success.getData());

        // failure with a result code copies that code's number and message and sets success false.
        ResponseJson<Object> failure = ResponseJson.failure(BaseResultCode.LIMIT_ERROR);
        assertEquals(10003, failure.getCode());
        assertFalse(failure.isSuccess());
        assertEquals("访问过于频繁，请稍后再试", failure.getMsg());

        // The three-argument success takes SUCCESS_CODE's code 10000 and stores the last argument
        // as the token.
        ResponseJson<Object> login = ResponseJson.success(BaseResultCode.SUCCESS_CODE, "key", "jwt");
        assertEquals(10000, login.getCode());
        assertEquals("jwt", login.getToken());
    }

    @Test
    void toServletWritesItsJsonToTheCurrentResponseOnly() throws Exception {
        // With no request bound to the thread there is no response, and toServlet must return
        // quietly rather than throw.
        assertDoesNotThrow(() -> ResponseJson.success().toServlet());

        MockHttpServletResponse response = new MockHttpServletResponse();
        // Binds a mock request and response to this thread so toServlet has a current response to
        // write into.
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(new MockHttpServletRequest(), response));
        ResponseJson<String> json = ResponseJson.failure(10001, "请求失败", "x");
        json.toServlet();

        assertEquals("application/json;charset=UTF-8", response.getContentType());
        // The written body equals toString, so toString gives the same JSON.
        assertEquals(json.toString(), response.getContentAsString());
        JsonNode body = new ObjectMapper().readTree(response.getContentAsString());
        assertEquals(10001, body.get("code").asInt());
        assertFalse(body.get("success").asBoolean());
        // The message key in this envelope is msg, unlike message in ResultMessage.
        assertEquals("请求失败", body.get("msg").asText());
        assertEquals("x", body.get("data").asText());
    }
}
