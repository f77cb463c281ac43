/*
 * Swings every online player's experience bar back and forth. The level starts at 50 moving down
 * and changes by 1 per run. It turns at 0 and at 100 and is sent as level / 100, a fraction from
 * 0.0 to 1.0.
 */
package eu.jalterel.lobby.internal.tasks;

import eu.jalterel.lobby.Lobby;
import eu.jalterel.stubeapi.bukkit.utils.AbstractTask;

import org.bukkit.Bukkit;

public class LevelBarTask extends AbstractTask {

    private float level;
    private boolean backwards;

    public LevelBarTask() {
        super(Lobby.getPlugin(), 0L, 2L, true);
        this.backwards = true;
        this.level = 50F;
    }

    @Override
    public void run() {
        if (this.backwards)
            this.level -= 1F;
        else
            this.level += 1F;

        // From 50 it reaches 0 after 50 runs, then climbs to 100 over the next 100 runs before
        // turning back.
        if (this.level <= 0F)
            this.backwards = false;

        if (this.level >= 100F)
            this.backwards = true;

        Bukkit.getOnlinePlayers().forEach(player -> player.setExp(this.level / 100F));
    }
}
