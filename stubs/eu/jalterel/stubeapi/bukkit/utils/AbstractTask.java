// Replacement for the network core library (eu.jalterel.stubeapi): a repeating task that schedules itself when made.
package eu.jalterel.stubeapi.bukkit.utils;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public abstract class AbstractTask extends BukkitRunnable {

    public AbstractTask(Plugin plugin, long delay, long period, boolean async) {
        if (async) {
            runTaskTimerAsynchronously(plugin, delay, period);
        } else {
            runTaskTimer(plugin, delay, period);
        }
    }
}
