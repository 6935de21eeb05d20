/*
 * Tests DefaultHttp against a local echo server started once for the class. The server writes back
 * the request's method, URI, two headers and body, so each assertion compares a single string that
 * shows exactly what the client sent. The tests cover GET with parameters, directly and through a
 * proxy, POST with JSON and form bodies, and failures that come back as responses rather than
 * exceptions.
 */
package io.gitee.agatone.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import io.gitee.agatone.http.config.HttpConfig;
import io.gitee.agatone.http.support.HttpHeader;
import io.gitee.agatone.http.support.SimpleHttpResponse;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DefaultHttpTest {

    private static HttpServer server;

    private static String base;

    /**
     * One client with the default config is shared by all tests; the proxy test builds its own.
     */
    private static final DefaultHttp http = new DefaultHttp(HttpConfig.builder().build());

    /**
     * Answers with what it got: method, URI, the X-Test and Content-Type headers and the body; /missing answers 404.
     */
    @BeforeAll
    static void startEchoServer() throws Exception {
        // Port 0 lets the system pick a free port on the loopback interface; base is built below
        // from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A missing header concatenates as "null" and an empty body as nothing, which is why
            // expected strings end in "null " or a trailing space.
            String echo = exchange.getRequestMethod() + " " + exchange.getRequestURI()
                    + " " + exchange.getRequestHeaders().getFirst("X-Test")
                    + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                    + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] bytes = echo.getBytes(StandardCharsets.UTF_8);
            // The status and length must be sent before the body is written; passing bytes.length
            // makes it a fixed-length response, and close ends the exchange so the client stops
            // waiting.
            exchange.sendResponseHeaders("/missing".equals(exchange.getRequestURI().getPath()) ? 404 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterAll
    static void stopEchoServer() {
        // A delay of 0 stops the server at once without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    void getSendsEncodedParamsAndHeadersDirectlyOrThroughTheProxy() {
        // Parameters are form-encoded into the query: the space becomes + and the ampersand %26,
        // giving q=a+b%26c, so the value cannot split into a second parameter.
        SimpleHttpResponse response = http.get(base + "/echo", Map.of("q", "a b&c"), new HttpHeader().add("X-Test", "h1"), false);
        assertTrue(response.isSuccess());
        assertEquals(200, response.getCode());
        assertEquals("GET /echo?q=a+b%26c h1 null ", response.getBody());

        // The proxy is the echo server itself: the client sends the request there with the
        // absolute URL in the request line, so the target host is never contacted and the echo
        // shows the full URL.
        DefaultHttp proxied = new DefaultHttp(HttpConfig.builder().proxy(new Proxy(Proxy.Type.HTTP, server.getAddress())).build());
        assertEquals("GET http://proxied.invalid/echo null null ", proxied.get("http://proxied.invalid/echo", null, true).getBody());
    }

    @Test
    void postSendsAJsonBodyOrAForm() {
        // A string body is sent as JSON with an explicit UTF-8 charset.
        assertEquals("POST /echo h2 application/json;charset=UTF-8 {\"a\":1}",
                http.post(base + "/echo", "{\"a\":1}", new HttpHeader().add("X-Test", "h2")).getBody());
        // A map body is sent as a form; the two non-ASCII chars are percent-encoded from their
        // UTF-8 bytes, three escapes each.
        assertEquals("POST /echo null application/x-www-form-urlencoded;charset=UTF-8 name=%E5%BC%A0%E4%B8%89",
                http.post(base + "/echo", Map.of("name", "张三"), false).getBody());
    }

    @Test
    void failuresAreAnsweredNotThrown() throws Exception {
        // A 404 comes back as a response with isSuccess false and the code set, not as an
        // exception.
        SimpleHttpResponse missing = http.get(base + "/missing");
        assertFalse(missing.isSuccess());
        assertEquals(404, missing.getCode());

        int closedPort;
        // The socket closes when the block ends, leaving a port that was just free and on which
        // nothing listens, so connecting to it is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, server.getAddress().getAddress())) {
            closedPort = socket.getLocalPort();
        }
        SimpleHttpResponse refused = http.get("http://127.0.0.1:" + closedPort + "/");
        assertFalse(refused.isSuccess());
        // Passing the error text as the assertion message shows what the client reported if it
        // differs.
        assertTrue(refused.getError().contains("Connection refused"), refused.getError());
    }
}
