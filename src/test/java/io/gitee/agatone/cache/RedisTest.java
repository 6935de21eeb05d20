/*
 * Exercises Redis-backed rate limiting and duplicate-submission blocking through MockMvc against a
 * running Redis. The nested Controller adds two endpoints to ExampleApplication: one limited by a
 * fixed key shared by all callers, and one guarded by PreventDuplicateSubmissions. The tests read
 * and delete keys through the same RedisTemplate bean, so key names here must match what the limit
 * code writes. Random UUIDs for addresses and usernames keep each run away from counters left by
 * earlier runs.
 */
package io.gitee.agatone.cache;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.authentication;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import io.gitee.agatone.cache.limit.LimitPoint;
import io.gitee.agatone.cache.limit.LimitTypeEnums;
import io.gitee.agatone.common.aop.PreventDuplicateSubmissions;
import io.gitee.agatone.common.security.context.AuthUser;
import io.gitee.agatone.example.ExampleApplication;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;

@SpringBootTest(classes = {ExampleApplication.class, RedisTest.Controller.class})
@AutoConfigureMockMvc
class RedisTest {

    // The key is fixed, so customerLimitIsSharedByEveryAddress deletes it first; otherwise a
    // previous run's count could reject the first call.
    private static final String SHARED_KEY = "redis-test:shared";

    @RestController
    static class Controller {

        /**
         * With the CUSTOMER type the counter lives under SHARED_KEY no matter which address calls,
         * which is the key the test deletes.
         */
        @LimitPoint(key = SHARED_KEY, limit = 3, limitType = LimitTypeEnums.CUSTOMER)
        @GetMapping("/example/redis/shared")
        public List<String> shared() {
            return List.of();
        }

        @PreventDuplicateSubmissions(expire = 30)
        @PostMapping("/example/redis/submit")
        public List<String> submit() {
            return List.of();
        }
    }

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private RedisTemplate<String, Object> redisTemplate;

    @Test
    void limitLetsThreeCallsPerAddressThroughAndRejectsTheFourth() throws Exception {
        // A fresh UUID sent as X-Forwarded-For becomes the client address through IpUtils, giving
        // a counter that no earlier run touched.
        String address = UUID.randomUUID().toString();
        for (int i = 0; i < 3; i++) {
            mockMvc.perform(get("/example/limit").header("X-Forwarded-For", address)).andExpect(status().isOk());
        }
        // The fourth call from the same address gets HTTP 400 with body code 10003, the limit
        // code.
        mockMvc.perform(get("/example/limit").header("X-Forwarded-For", address))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.code").value(10003));
        // A different address still passes, which shows the /example/limit counter is kept per
        // address.
        mockMvc.perform(get("/example/limit").header("X-Forwarded-For", UUID.randomUUID().toString()))
                .andExpect(status().isOk());
        // the key expires one period after its first request
        Long ttl = redisTemplate.getExpire(address);
        // getExpire gives -1 when there is no expiry and -2 when the key is missing, so both fail
        // this check; a positive value of at most 60 shows the expiry was set.
        assertTrue(ttl > 0 && ttl <= 60, "ttl " + ttl);
    }

    @Test
    void customerLimitIsSharedByEveryAddress() throws Exception {
        redisTemplate.delete(SHARED_KEY);
        for (int i = 0; i < 3; i++) {
            // Three different addresses each add to the one shared key, which reaches the limit of
            // 3.
            mockMvc.perform(get("/example/redis/shared").header("X-Forwarded-For", "10.0.0." + i))
                    .andExpect(status().isOk());
        }
        // A fourth address is still rejected with 10003 because the key does not depend on the
        // caller's address.
        mockMvc.perform(get("/example/redis/shared").header("X-Forwarded-For", "10.0.0.9"))
                .andExpect(jsonPath("$.code").value(10003));
    }

    @Test
    void secondSubmissionOfTheSameUserIsRejected() throws Exception {
        String username = UUID.randomUUID().toString();
        // The first submission by this user passes and blocks repeats for the 30-second expire.
        mockMvc.perform(submitAs(new AuthUser(1L, username))).andExpect(status().isOk());
        // The same id and username within the expire window get 400 with code 10003.
        mockMvc.perform(submitAs(new AuthUser(1L, username)))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.code").value(10003));
        // The same username with a different id passes, so the id alone is enough to tell
        // submitters apart.
        mockMvc.perform(submitAs(new AuthUser(2L, username))).andExpect(status().isOk());
        // A request with no AuthUser principal is not rejected either.
        mockMvc.perform(post("/example/redis/submit")).andExpect(status().isOk());
    }

    private MockHttpServletRequestBuilder submitAs(AuthUser user) {
        // Sets user as the principal of an already authenticated token with no credentials or
        // authorities, which UserContext.getCurrentUser then returns inside the request.
        return post("/example/redis/submit").with(authentication(new UsernamePasswordAuthenticationToken(user, null, List.of())));
    }
}
