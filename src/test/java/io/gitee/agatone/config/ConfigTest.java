/*
 * Starts the example application with a test listener bean and checks three pieces of
 * configuration. A record sent through RabbitTemplate must reach the listener as an equal record,
 * the WebSocket configurator must hand out the context's own bean, and the property classes must
 * bind their settings. The binding test builds small contexts with ApplicationContextRunner
 * instead of using the full application.
 */
package io.gitee.agatone.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.gitee.agatone.common.enums.CodeTypeEnum;
import io.gitee.agatone.common.properties.CacheProperties;
import io.gitee.agatone.common.properties.JwtSettingProperties;
import io.gitee.agatone.common.properties.LbsProperties;
import io.gitee.agatone.common.properties.SystemSettingProperties;
import io.gitee.agatone.example.ExampleApplication;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.amqp.rabbit.annotation.Queue;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.autoconfigure.context.ConfigurationPropertiesAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.context.ApplicationContext;

@SpringBootTest(classes = {ExampleApplication.class, ConfigTest.Listener.class})
class ConfigTest {

    // Serves as both queue name and routing key: the one-key convertAndSend goes through the
    // template's default exchange, which with no exchange set routes by queue name.
    private static final String QUEUE = "security.config-test";

    // A record, so equality compares text and count and the received message can be checked field
    // by field in one assertion.
    record Greeting(String text, int count) {
    }

    static class Listener {

        /**
         * Filled on the listener container's thread and read on the test thread; the blocking
         * queue hands messages across threads and lets the test wait for one.
         */
        final BlockingQueue<Greeting> received = new LinkedBlockingQueue<>();

        /**
         * queuesToDeclare creates the queue before anything is sent, and autoDelete removes it
         * once its last consumer goes; the named container factory's converter is what turns the
         * message body back into a Greeting.
         */
        @RabbitListener(queuesToDeclare = @Queue(name = QUEUE, autoDelete = "true"), containerFactory = "rabbitListenerContainerFactory")
        void receive(Greeting greeting) {
            received.add(greeting);
        }
    }

    @Autowired
    private RabbitTemplate rabbitTemplate;

    @Autowired
    private Listener listener;

    @Autowired
    private ApplicationContext context;

    @Test
    void rabbitSendsAndReceivesObjectsAsJson() throws Exception {
        // Needs a broker reachable with the example application's settings; the non-ASCII text
        // also checks that the body's character encoding survives.
        rabbitTemplate.convertAndSend(QUEUE, new Greeting("你好", 7));
        // poll returns null when nothing arrives within 20 seconds, so a lost message fails the
        // assertion instead of hanging the test.
        assertEquals(new Greeting("你好", 7), listener.received.poll(20, TimeUnit.SECONDS));
    }

    @Test
    void webSocketConfiguratorHandsOutSpringBeans() {
        // assertSame rather than assertEquals: the configurator must return the singleton already
        // in the context, not a new instance.
        assertSame(context.getBean(Listener.class), new CustomSpringConfigurator().getEndpointInstance(Listener.class));
    }

    @Test
    void settingsBindToTheLibrarysClasses() {
        // Only the property-binding auto-configuration is loaded, so each context holds just these
        // classes and their bound values.
        ApplicationContextRunner runner = new ApplicationContextRunner()
                .withConfiguration(AutoConfigurations.of(ConfigurationPropertiesAutoConfiguration.class))
                .withUserConfiguration(CacheProperties.class, JwtSettingProperties.class, LbsProperties.class,
                        SystemSettingProperties.class, EasyCaptchaConfig.class);
        // withPropertyValues returns a new runner and leaves this one unchanged, so the second run
        // below has no properties; kebab-case keys such as expire-time bind to the camel-case
        // fields.
        runner.withPropertyValues("mall.cache.timeout=30", "mall.jwt-setting.expire-time=7200",
                "mall.jwt-setting.single-sign-on=true", "mall.lbs.key=lbs", "mall.lbs.geo-key=geo",
                "mall.system.sensitive-level=2", "easycaptcha.code-type=GIF", "easycaptcha.width=200").run(started -> {
                    assertEquals(30, started.getBean(CacheProperties.class).getTimeout());
                    assertEquals(7200, started.getBean(JwtSettingProperties.class).getExpireTime());
                    assertTrue(started.getBean(JwtSettingProperties.class).isSingleSignOn());
                    assertEquals("lbs", started.getBean(LbsProperties.class).getKey());
                    assertEquals("geo", started.getBean(LbsProperties.class).getGeoKey());
                    assertEquals(2, started.getBean(SystemSettingProperties.class).getSensitiveLevel());
                    assertEquals(CodeTypeEnum.GIF, started.getBean(EasyCaptchaConfig.class).getCodeType());
                    assertEquals(200, started.getBean(EasyCaptchaConfig.class).getWidth());
                });
        // With nothing set, the sensitive level keeps its default of 0.
        runner.run(started -> assertEquals(0, started.getBean(SystemSettingProperties.class).getSensitiveLevel()));
    }
}
