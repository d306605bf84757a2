/*
 * One static list with no locking, so add and run must be called from the same thread.
 */
package com.prirenix.app000005.common.task;

import java.util.ArrayList;
import java.util.List;

/**
 * Work put off until Home has settled; run() runs and drops what was queued.
 */
public class DeferredTaskRunner {
    private static final List<Runnable> tasks = new ArrayList<>();

    public static void add(Runnable task) {
        tasks.add(task);
    }

    public static void run() {
        // Copy, then clear: a task that adds work queues it for the next run and does not change
        // the list being looped.
        List<Runnable> queued = new ArrayList<>(tasks);
        tasks.clear();
        for (Runnable task : queued) {
            task.run();
        }
    }
}
