/*
 * Declares one action, execute, taking no arguments and returning nothing.
 */
package com.meltevel.community.core.task;

/**
 * 可执行的任务。
 */
public interface StartupTask
{
    void execute();
}
