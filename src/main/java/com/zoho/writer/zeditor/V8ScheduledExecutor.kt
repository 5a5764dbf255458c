/*
 * Scheduled thread pool executor that wraps each task given to its submit, schedule and fixed-rate
 * or fixed-delay methods. The wrapper prints any Exception the task throws and then rethrows it.
 * Each override only wraps the Runnable or Callable and passes it to the superclass with the same
 * delay, period and result arguments. Because of this, scheduling behaviour and Future results
 * stay those of ScheduledThreadPoolExecutor.
 */
package com.zoho.writer.zeditor

import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class V8ScheduledExecutor : ScheduledThreadPoolExecutor {

    /**
     * poolSize is the core pool size passed to ScheduledThreadPoolExecutor.
     */
    constructor(poolSize: Int) : super(poolSize)

    override fun <T> submit(task: Callable<T>): Future<T> {
        return super.submit(wrapCallable(task))
    }

    override fun submit(task: Runnable): Future<*> {
        return super.submit(wrapRunnable(task))
    }

    override fun <T> submit(task: Runnable, result: T): Future<T> {
        return super.submit(wrapRunnable(task), result)
    }

    override fun <V> schedule(callable: Callable<V>, delay: Long, unit: TimeUnit): ScheduledFuture<V> {
        return super.schedule(wrapCallable(callable), delay, unit)
    }

    override fun schedule(command: Runnable, delay: Long, unit: TimeUnit): ScheduledFuture<*> {
        return super.schedule(wrapRunnable(command), delay, unit)
    }

    override fun scheduleAtFixedRate(
        command: Runnable, initialDelay: Long,
        period: Long, unit: TimeUnit
    ): ScheduledFuture<*> {
        return super.scheduleAtFixedRate(wrapRunnable(command), initialDelay, period, unit)
    }

    override fun scheduleWithFixedDelay(
        command: Runnable, initialDelay: Long,
        delay: Long, unit: TimeUnit
    ): ScheduledFuture<*> {
        return super.scheduleWithFixedDelay(wrapRunnable(command), initialDelay, delay, unit)
    }

    private fun wrapRunnable(runnable: Runnable): Runnable {
        return LoggingRunnable(runnable)
    }

    private fun <T> wrapCallable(callable: Callable<T>): Callable<T> {
        return LoggingCallable(callable)
    }

    /**
     * Catches only Exception, so an Error passes through without being printed here.
     */
    inner class LoggingRunnable(private val runnable: Runnable) : Runnable {

        override fun run() {
            try {
                runnable.run()
            } catch (e: Exception) {
                e.printStackTrace()
                // Rethrowing lets the Future see the failure, so get throws ExecutionException.
                // For a periodic task it also stops later runs, as ScheduledThreadPoolExecutor
                // does for a failed periodic task.
                throw e
            }
        }
    }

    /**
     * Callable counterpart of LoggingRunnable. It returns the wrapped result unchanged, and an
     * Exception is printed and rethrown just as above.
     */
    class LoggingCallable<T>(private val callable: Callable<T>) : Callable<T> {

        override fun call(): T {
            try {
                return callable.call()
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }
    }
}
