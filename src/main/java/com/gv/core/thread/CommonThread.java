/*
 * Reusable pooled worker thread that sleeps on its own monitor until told to run, runs its task
 * once, then marks itself idle and hands itself back to its pool. Callers set the task and the
 * pool, then call setIsRunning(true), which wakes the loop. Interrupting the thread ends the loop
 * while it waits or sleeps.
 */
package com.gv.core.thread;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.pool.impl.GenericObjectPool;

public class CommonThread extends Thread {
    private boolean isRunning = false;
    private static final Log logger = LogFactory.getLog(CommonThread.class);

    public boolean getIsRunning() {
        return this.isRunning;
    }

    /**
     * Synchronized because notify() must be called while holding this monitor; only a true value
     * wakes the waiting run loop.
     */
    public synchronized void setIsRunning(boolean isRunning) {
        this.isRunning = isRunning;
        if (isRunning) {
            notify();
        }
    }

    public void setPool(GenericObjectPool pool) {
        this.pool = pool;
    }

    private GenericObjectPool pool;

    public void destroy() {
        System.out.println("destroy中");
        this.interrupt();
    }

    private CommonTask task;

    public CommonTask getTask() {
        return this.task;
    }

    public void setTask(CommonTask task) {
        this.task = task;
    }

    /**
     * Holds the monitor throughout and only wait() releases it, so setIsRunning can get in only
     * while the loop is waiting.
     */
    public synchronized void run() {
        try {
            while (true) {
                if (!this.isRunning) {
                    wait();
                } else {
                    logger.info(getName() + "开始处理");
                    // A task that throws is logged, and the thread still goes back to the pool.
                    try {
                        this.task.doTask();
                    } catch (RuntimeException ex) {
                        logger.error(ex);
                    }
                    sleep(100L);
                    logger.info(getName()+"结束处理");
                    setIsRunning(false);
                    try {
                        this.pool.returnObject(this);
                    } catch (Exception ex) {
                        logger.error(ex);
                    }
                }
            }
        } catch (InterruptedException e) {
            logger.info("我被Interrupted了，所以此线程将被关闭");
        }
    }
}
