/*
 * Sets up RabbitMQ messaging so that both sending and receiving use Jackson JSON conversion. The
 * RabbitTemplate serializes outgoing objects and logs broker confirms and returned messages at
 * debug level. The listener container factory decodes incoming JSON with the same converter.
 */
package io.gitee.agatone.config;

import lombok.extern.slf4j.Slf4j;

import org.springframework.amqp.rabbit.config.SimpleRabbitListenerContainerFactory;
import org.springframework.amqp.rabbit.connection.ConnectionFactory;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.amqp.support.converter.Jackson2JsonMessageConverter;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Rabbit配置类
 */
@Slf4j
@Configuration
public class RabbitmqConfig {

    @Bean
    public RabbitTemplate createRabbitTemplate(ConnectionFactory connectionFactory) {
        final RabbitTemplate rabbitTemplate = new RabbitTemplate(connectionFactory);
        // Outgoing objects are sent as JSON rather than Java-serialized bytes.
        rabbitTemplate.setMessageConverter(new Jackson2JsonMessageConverter());
        // With mandatory off, the broker is not asked to hand back messages it cannot route.
        rabbitTemplate.setMandatory(false);
        // Only logs the confirm outcome; a negative ack is neither retried nor raised.
        rabbitTemplate.setConfirmCallback((correlationData, ack, cause) -> log.debug("[Rabbit]ConfirmCallback: 相关数据:{},确认情况:{},原因:{}", correlationData, ack, cause));
        rabbitTemplate.setReturnsCallback(returned -> log.debug("[Rabbit]ReturnsCallback: 消息:{},回应码:{},回应信息:{},交换机:{},路由键:{}",
                returned.getMessage(), returned.getReplyCode(), returned.getReplyText(), returned.getExchange(), returned.getRoutingKey()));
        return rabbitTemplate;
    }

    /**
     * 配置监听器
     *
     * @param connectionFactory 连接工厂
     * @return 监听
     */
    @Bean
    public SimpleRabbitListenerContainerFactory rabbitListenerContainerFactory(ConnectionFactory connectionFactory) {
        SimpleRabbitListenerContainerFactory factory = new SimpleRabbitListenerContainerFactory();
        factory.setConnectionFactory(connectionFactory);
        // Uses the same converter as the template, so listeners can decode what this application
        // publishes.
        factory.setMessageConverter(new Jackson2JsonMessageConverter());
        return factory;
    }

}
