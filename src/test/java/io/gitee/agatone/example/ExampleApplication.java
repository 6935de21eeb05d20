/*
 * Boots the library by scanning its package and supplies the parts a caller must provide: a
 * security filter chain, an in-memory user store and a small controller. The controller has one
 * endpoint marked with LimitPoint and one that always throws ServiceException, giving the tests
 * routes to exercise.
 */
package io.gitee.agatone.example;

import io.gitee.agatone.cache.limit.LimitPoint;
import io.gitee.agatone.common.beans.BaseResultCode;
import io.gitee.agatone.common.exception.ServiceException;
import io.gitee.agatone.common.security.CustomAccessDeniedHandler;
import io.gitee.agatone.common.security.SmartRequestMatcher;

import java.util.List;
import java.util.Map;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.security.config.Customizer;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configurers.AbstractHttpConfigurer;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.provisioning.InMemoryUserDetailsManager;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

/**
 * An application that uses the library: it scans io.gitee.agatone and does the caller's part.
 */
@SpringBootApplication(scanBasePackages = "io.gitee.agatone")
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http, RequestMappingHandlerMapping handlerMapping,
            CustomAccessDeniedHandler accessDeniedHandler) throws Exception {
        SmartRequestMatcher needsSignIn = new SmartRequestMatcher(handlerMapping, List.of("/example/**", "/error"));
        return http.csrf(AbstractHttpConfigurer::disable)
                .authorizeHttpRequests(authorize -> authorize
                        .requestMatchers("/admin/**").hasRole("ADMIN")
                        .requestMatchers(needsSignIn).authenticated()
                        .anyRequest().permitAll())
                .httpBasic(Customizer.withDefaults())
                .exceptionHandling(handling -> handling.accessDeniedHandler(accessDeniedHandler))
                .build();
    }

    @Bean
    public UserDetailsService userDetailsService() {
        // One in-memory account with role USER and no ADMIN; the {noop} prefix tells the
        // delegating password encoder that the password is stored without encoding.
        return new InMemoryUserDetailsManager(User.withUsername("user").password("{noop}password").roles("USER").build());
    }

    @RestController
    @RequestMapping("/example")
    public static class ExampleController {

        /**
         * The annotation sets limit to 3; the body is constant, so only the annotation's effect
         * can differ between calls.
         */
        @LimitPoint(limit = 3)
        @GetMapping("/limit")
        public Map<String, String> limit() {
            return Map.of("greeting", "hello");
        }

        @GetMapping("/fail")
        public Map<String, String> fail() {
            // Always throws, giving a route that exercises whatever handles ServiceException in
            // the scanned packages.
            throw new ServiceException(BaseResultCode.FAILED_CODE, "example failure");
        }
    }
}
