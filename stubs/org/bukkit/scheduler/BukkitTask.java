// Stand-in for the Bukkit 1.8.8 API: a scheduled task.
package org.bukkit.scheduler;

/**
 * Lacks Bukkit's getTaskId, getOwner and isSync methods.
 */
public class BukkitTask {

    final int id;
    final Runnable runnable;
    final long period;
    final boolean async;
    long nextRun;
    boolean cancelled;

    BukkitTask(int id, Runnable runnable, long nextRun, long period, boolean async) {
        this.id = id;
        this.runnable = runnable;
        this.nextRun = nextRun;
        this.period = period;
        this.async = async;
    }

    public void cancel() {
        cancelled = true;
    }
}
