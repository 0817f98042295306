/*
 * Runs delayed one-shot tasks on a single scheduler thread. Tasks therefore never run in parallel,
 * and a long task holds back later ones.
 */
package com.hp.message.service.common;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.PreDestroy;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;

/**
 * @Description 异步调用服务，延时执行任务
 */
@Slf4j
@Service
public class AsyncCallService {

    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    /**
     * 添加延时任务，延时后执行一次，异常记录日志
     * @param task 任务
     * @param delay 延时
     * @param unit 时间单位
     */
    public void addDelayTask(Runnable task, long delay, TimeUnit unit) {
        scheduler.schedule(() -> {
            // Catching here puts the failure in the log; otherwise it would be held only in the
            // ScheduledFuture, which nobody reads.
            try {
                task.run();
            } catch (Exception e) {
                log.error("delay task failed", e);
            }
        }, delay, unit);
    }

    @PreDestroy
    public void shutdown() {
        // Drops tasks not yet due and interrupts a running one when the bean is destroyed.
        scheduler.shutdownNow();
    }
}
