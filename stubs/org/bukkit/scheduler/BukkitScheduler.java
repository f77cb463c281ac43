// Stand-in for the Bukkit 1.8.8 API: the scheduler. The stand-in has no threads: time moves only when the host ticks it, and tasks
// that are due (async ones included) run on the host's thread, in the order they fall due. As on a real server, where an async
// task starts at once on its own thread, an async task runs before the sync ones that fall due at the same tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;
    private int nextId = 1;
    private boolean running;

    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return schedule(task, 0, -1, false);
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(task, delay, -1, false);
    }

    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        return schedule(task, 0, -1, true);
    }

    /**
     * Any period below 1 repeats every tick here; Bukkit runs a period below 0 only once.
     */
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, Math.max(1, period), false);
    }

    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, Math.max(1, period), true);
    }

    /**
     * The plugin is not checked; Bukkit rejects a null or disabled plugin.
     */
    private synchronized BukkitTask schedule(Runnable runnable, long delay, long period, boolean async) {
        BukkitTask task = new BukkitTask(nextId++, runnable, currentTick + Math.max(0, delay), period, async);
        tasks.add(task);
        return task;
    }

    /**
     * Moves time on by the given ticks, running what falls due at each.
     */
    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            currentTick++;
            runDue();
        }
    }

    /**
     * Runs every task that is due now, including those that the tasks schedule for now.
     */
    public void runDue() {
        if (running) {
            return;
        }
        running = true;
        try {
            BukkitTask task;
            while ((task = nextDue()) != null) {
                if (task.period > 0) {
                    task.nextRun += task.period;
                } else {
                    task.cancelled = true;
                }
                try {
                    task.runnable.run();
                } catch (RuntimeException | Error e) {
                    Bukkit.getLogger().log(Level.WARNING, "Plugin generated an exception while executing task " + task.id, e);
                }
            }
        } finally {
            running = false;
        }
    }

    private synchronized BukkitTask nextDue() {
        tasks.removeIf(task -> task.cancelled);
        return tasks.stream().filter(task -> task.nextRun <= currentTick)
                .min(Comparator.comparingLong((BukkitTask task) -> task.nextRun).thenComparing(task -> !task.async)
                        .thenComparingInt(task -> task.id)).orElse(null);
    }
}
