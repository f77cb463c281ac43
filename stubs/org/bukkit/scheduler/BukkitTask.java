// Stand-in for the Bukkit 1.8.8 API: a scheduled task.
package org.bukkit.scheduler;

public class BukkitTask {

    final int id;
    final Runnable runnable;
    final long period;
    long nextRun;
    boolean cancelled;

    BukkitTask(int id, Runnable runnable, long nextRun, long period) {
        this.id = id;
        this.runnable = runnable;
        this.nextRun = nextRun;
        this.period = period;
    }

    public void cancel() {
        cancelled = true;
    }
}
