package com.zoho.writer.callbacks;

/**
 * Result of a task: onTaskSuccess with the task's result, onTaskFailure with whatever the task has
 * on the failure (often null).
 */
public interface TaskListener<T> {
    void onTaskSuccess(T extras);

    void onTaskFailure(Object extras);
}
