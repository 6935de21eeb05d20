/*
 * Lets WebSocket endpoint instances come from the Spring bean factory, so endpoints receive
 * injected dependencies. Spring calls setApplicationContext when it creates this component,
 * storing the context in a static field that every Configurator instance then reads in
 * getEndpointInstance.
 */
package io.gitee.agatone.config;

import jakarta.websocket.server.ServerEndpointConfig;

import org.jetbrains.annotations.NotNull;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * WebSocket向Spring托管BEAN注入
 */
@Component
public class CustomSpringConfigurator extends ServerEndpointConfig.Configurator implements ApplicationContextAware {

    /**
     * Static and volatile so that an instance created outside Spring still sees the context that
     * Spring stored.
     */
    private static volatile BeanFactory context;

    @Override
    public <T> T getEndpointInstance(Class<T> clazz) {
        // Requires the context to be set first; until then this field is null.
        return context.getBean(clazz);
    }

    @Override
    public void setApplicationContext(@NotNull ApplicationContext applicationContext) throws BeansException {
        CustomSpringConfigurator.context = applicationContext;
    }

}
