/*
 * Starts ExampleApplication on a random port and checks the web layer over real HTTP. It covers
 * the exception handlers and the error controller that turn failures into envelope JSON, the URLs
 * that need sign-in, the return-value wrapping done by ControllerResponseAdvice, and the
 * IP_ADDRESS MDC entry set by IpAddressFilter. The nested Controller supplies one endpoint per
 * case. assertBody compares HTTP status and body code separately because the two can differ. The
 * last test also drives IpAddressFilter directly with mock objects to see the MDC during and after
 * the chain.
 */
package io.gitee.agatone.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import io.gitee.agatone.common.advice.NotControllerResponseAdvice;
import io.gitee.agatone.common.beans.BaseResultCode;
import io.gitee.agatone.common.exception.APIException;
import io.gitee.agatone.common.exception.ServiceException;
import io.gitee.agatone.common.security.IpAddressFilter;
import io.gitee.agatone.common.security.SmartRequestMatcher;
import io.gitee.agatone.example.ExampleApplication;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotBlank;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

@SpringBootTest(classes = {ExampleApplication.class, WebTest.Controller.class}, webEnvironment = WebEnvironment.RANDOM_PORT)
class WebTest {

    // Bound from query parameters because of @Valid on the handler; an empty or missing name fails
    // @NotBlank with this message.
    record Form(@NotBlank(message = "name is required") String name) {
    }

    @RestController
    @RequestMapping("/web")
    static class Controller {

        @GetMapping("/service")
        public Object service() {
            // Expected as HTTP 500, with FAILED_CODE's code 10001 and the detail appended after a
            // colon to that code's message.
            throw new ServiceException(BaseResultCode.FAILED_CODE, "detail");
        }

        @GetMapping("/api")
        public Object api() {
            // Expected as HTTP 400 carrying code 10004 and ILLEGAL_REQUEST_ERROR's own message,
            // unchanged.
            throw new APIException(BaseResultCode.ILLEGAL_REQUEST_ERROR);
        }

        @GetMapping("/form")
        public Form form(@Valid Form form) {
            return form;
        }

        @GetMapping("/denied")
        public Object denied() {
            // Expected as HTTP 401 with body code 403, one of the cases where status and code
            // differ.
            throw new AccessDeniedException("denied");
        }

        @GetMapping("/crash")
        public Object crash() {
            // No exception handler takes this exception, so the error controller answers it with
            // status 500 and code 500.
            throw new IllegalStateException("crash");
        }

        @GetMapping("/plain")
        public Map<String, Integer> plain() {
            // Returned as it is, so the advice wraps it under data with code 200.
            return Map.of("n", 1);
        }

        /**
         * The marker keeps this map out of the wrapping, so it is the whole response body.
         */
        @NotControllerResponseAdvice
        @GetMapping("/bare")
        public Map<String, Integer> bare() {
            return Map.of("n", 1);
        }

        @GetMapping("/ip")
        public Map<String, String> ip() {
            // The filter must have set the MDC entry before the handler runs, since Map.of throws
            // NullPointerException on a null value.
            return Map.of("ip", MDC.get("IP_ADDRESS"));
        }
    }

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private IpAddressFilter ipAddressFilter;

    @Autowired
    private RequestMappingHandlerMapping handlerMapping;

    private ResponseEntity<JsonNode> signedIn(String url) {
        // Sends the basic-auth login the application accepts; without it, handled URLs answer 401.
        return rest.withBasicAuth("user", "password").getForEntity(url, JsonNode.class);
    }

    // Every envelope checked here must have success false.
    private static void assertBody(ResponseEntity<JsonNode> response, int status, int code, String message) {
        assertEquals(status, response.getStatusCode().value());
        assertFalse(response.getBody().get("success").asBoolean());
        assertEquals(code, response.getBody().get("code").asInt());
        assertEquals(message, response.getBody().get("message").asText());
    }

    @Test
    void handlerExceptionsBecomeResultBodies() {
        // ServiceException keeps FAILED_CODE's code and appends its detail text to that code's
        // message.
        assertBody(signedIn("/web/service"), 500, 10001, "请求失败:detail");
        assertBody(signedIn("/web/api"), 400, 10004, "非法请求，请重新刷新页面操作");
        // name= is empty, so @NotBlank fails and code 10011 carries the constraint message as
        // written.
        assertBody(signedIn("/web/form?name="), 400, 10011, "name is required");
        assertBody(signedIn("/web/denied"), 401, 403, "没有权限，请联系管理员授权");
    }

    @Test
    void errorControllerAnswersUnknownUrlsAndUncaughtExceptions() {
        // An unknown URL is answered 404 without sign-in, with a message naming the path.
        assertBody(rest.getForEntity("/nowhere", JsonNode.class), 404, 404, "资源不存在: /nowhere");
        // An uncaught exception gets a fixed message, not the exception's own text.
        assertBody(signedIn("/web/crash"), 500, 500, "服务器内部错误");
    }

    @Test
    void signInIsNeededOnlyForHandledUrlsThatAreNotIgnored() {
        // /web/plain has a handler and is not ignored, so an anonymous request gets 401.
        assertEquals(401, rest.getForEntity("/web/plain", JsonNode.class).getStatusCode().value());
        // Getting 500 rather than 401 here shows this anonymous request got past sign-in and
        // failed in its handler.
        assertEquals(500, rest.getForEntity("/example/fail", JsonNode.class).getStatusCode().value());
        // Signed in but still refused: the body has success false and code 401.
        JsonNode denied = signedIn("/admin/users").getBody();
        assertFalse(denied.get("success").asBoolean());
        assertEquals(401, denied.get("code").asInt());

        SmartRequestMatcher ignoresWe = new SmartRequestMatcher(handlerMapping, List.of("/we/**"));
        assertTrue(ignoresWe.matches(new MockHttpServletRequest("GET", "/web/plain")));
        assertFalse(new SmartRequestMatcher(handlerMapping, List.of("/web/**")).matches(new MockHttpServletRequest("GET", "/web/plain")));
    }

    @Test
    void returnValuesAreWrappedUnlessTheMethodOptsOut() {
        JsonNode wrapped = signedIn("/web/plain").getBody();
        assertTrue(wrapped.get("success").asBoolean());
        // The wrapped body takes code 200 from BaseResultCode.SUCCESS.
        assertEquals(200, wrapped.get("code").asInt());
        assertEquals(1, wrapped.get("data").get("n").asInt());
        // The opted-out method's map is the entire body, with no envelope fields.
        assertEquals("{\"n\":1}", signedIn("/web/bare").getBody().toString());
    }

    @Test
    void clientIpIsInTheMdcForTheLengthOfTheRequest() throws Exception {
        HttpHeaders headers = new HttpHeaders();
        // With two addresses listed, the first one is expected as the client address.
        headers.set("X-Forwarded-For", "203.0.113.7, 10.0.0.1");
        JsonNode body = rest.withBasicAuth("user", "password")
                .exchange("/web/ip", HttpMethod.GET, new HttpEntity<>(headers), JsonNode.class).getBody();
        // The handler's map was wrapped, so the ip value sits under data.
        assertEquals("203.0.113.7", body.get("data").get("ip").asText());

        // A one-element array lets the lambda record the MDC value seen inside the chain.
        String[] seen = new String[1];
        MockHttpServletRequest request = new MockHttpServletRequest();
        // There are no forwarding headers, so the filter falls back to getRemoteAddr.
        request.setRemoteAddr("192.0.2.1");
        ipAddressFilter.doFilter(request, new MockHttpServletResponse(), (req, res) -> seen[0] = MDC.get("IP_ADDRESS"));
        assertEquals("192.0.2.1", seen[0]);
        // The filter removes the entry after the chain, so a reused thread carries no stale
        // address into the next request.
        assertNull(MDC.get("IP_ADDRESS"));
    }
}
