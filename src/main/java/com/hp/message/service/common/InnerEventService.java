/*
 * Thin wrapper over Spring's ApplicationEventPublisher. A SendEmqxEvent published here reaches the
 * registered listeners, by default on the caller's thread.
 */
package com.hp.message.service.common;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

/**
 * @Description 应用内事件发布服务
 */
@Service
public class InnerEventService {

    @Autowired
    private ApplicationEventPublisher applicationEventPublisher;

    /**
     * 发布应用内事件
     * @param event 事件
     */
    public void publishEvent(ApplicationEvent event) {
        applicationEventPublisher.publishEvent(event);
    }
}
