/*
 * Draws a rotating pair of witch magic particles around every online player. A shared step counter
 * runs from 15 down to 0. Each step plays two effects at opposite points, about 0.8 to 0.92 blocks
 * from a center offset by (0.5, 0.7, 0.5) from the player's location. Successive steps turn the
 * pair through 0, 30, 45, 60, 90, 120, 135 and 150 degrees, so each point travels a full circle
 * over 16 steps.
 */
package eu.jalterel.lobby.internal.tasks;

import eu.jalterel.lobby.Lobby;
import eu.jalterel.stubeapi.bukkit.utils.AbstractTask;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;

public class ParticleTask extends AbstractTask {

    private int time;
    private final int amount;

    public ParticleTask() {
        super(Lobby.getPlugin(), 0L, 2L, false);
        // Starts one above the highest step, so the first run matches no branch and plays nothing.
        // It is then decremented to 15.
        this.time = 16;

        this.amount = 5;
    }

    @Override
    public void run() {
        // The step is read once per run for all players, so everyone sees the pair at the same
        // angle.
        Bukkit.getOnlinePlayers().forEach(player -> {
            // Location.add changes the location it is called on, so each effect below adds to a
            // fresh clone and loc stays at the center.
            Location loc = player.getLocation().clone().add(0.5, 0.7, 0.5);
            Effect effect = Effect.WITCH_MAGIC;
            // Zero offsets and zero speed keep the particles at the given point. amount (5) is the
            // particle count and 25 the radius passed to Spigot's playEffect.
            if (time == 15) {
                loc.getWorld().spigot().playEffect(loc.clone().add(0.8,0,0), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
                loc.getWorld().spigot().playEffect(loc.clone().add(-0.8,0,0), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
            }

            if (time == 14) {
                loc.getWorld().spigot().playEffect(loc.clone().add(0.75,0,0.43), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
                loc.getWorld().spigot().playEffect(loc.clone().add(-0.75,0,-0.43), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
            }

            if (time == 13) {
                loc.getWorld().spigot().playEffect(loc.clone().add(0.65,0,0.65), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
                loc.getWorld().spigot().playEffect(loc.clone().add(-0.65,0,-0.65), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
            }

            if (time == 12){
                loc.getWorld().spigot().playEffect(loc.clone().add(0.43,0,0.75), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
                loc.getWorld().spigot().playEffect(loc.clone().add(-0.43,0,-0.75), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
            }

            if (time == 11) {
                loc.getWorld().spigot().playEffect(loc.clone().add(0,0,0.8), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
                loc.getWorld().spigot().playEffect(loc.clone().add(0,0,-0.8), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
            }

            if (time == 10) {
                loc.getWorld().spigot().playEffect(loc.clone().add(-0.43,0,0.75), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
                loc.getWorld().spigot().playEffect(loc.clone().add(0.43,0,-0.75), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
            }

            if (time == 9) {
                loc.getWorld().spigot().playEffect(loc.clone().add(-0.65,0,0.65), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
                loc.getWorld().spigot().playEffect(loc.clone().add(0.65,0,-0.65), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
            }

            if (time == 8) {
                loc.getWorld().spigot().playEffect(loc.clone().add(-0.75,0,0.43), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
                loc.getWorld().spigot().playEffect(loc.clone().add(0.75,0,-0.43), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
            }

            // Steps 7 to 0 place the particles on the same spots as steps 15 to 8 with the two
            // points swapped. The visible pair therefore repeats its half turn twice per cycle.
            if (time == 7) {
                loc.getWorld().spigot().playEffect(loc.clone().add(-0.8,0,0), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
                loc.getWorld().spigot().playEffect(loc.clone().add(0.8,0,0), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
            }

            if (time == 6) {
                loc.getWorld().spigot().playEffect(loc.clone().add(-0.75,0,-0.43), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
                loc.getWorld().spigot().playEffect(loc.clone().add(0.75,0,0.43), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
            }

            if (time == 5) {
                loc.getWorld().spigot().playEffect(loc.clone().add(-0.65,0,-0.65), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
                loc.getWorld().spigot().playEffect(loc.clone().add(0.65,0,0.65), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
            }

            if (time == 4){
                loc.getWorld().spigot().playEffect(loc.clone().add(-0.43,0,-0.75), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
                loc.getWorld().spigot().playEffect(loc.clone().add(0.43,0,0.75), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
            }

            if (time == 3) {
                loc.getWorld().spigot().playEffect(loc.clone().add(0,0,-0.8), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
                loc.getWorld().spigot().playEffect(loc.clone().add(0,0,0.8), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
            }

            if (time == 2) {
                loc.getWorld().spigot().playEffect(loc.clone().add(0.43,0,-0.75), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
                loc.getWorld().spigot().playEffect(loc.clone().add(-0.43,0,0.75), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
            }

            if (time == 1) {
                loc.getWorld().spigot().playEffect(loc.clone().add(0.65,0,-0.65), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
                loc.getWorld().spigot().playEffect(loc.clone().add(-0.65,0,0.65), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
            }

            if (time == 0) {
                loc.getWorld().spigot().playEffect(loc.clone().add(0.75,0,-0.43), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
                loc.getWorld().spigot().playEffect(loc.clone().add(-0.75,0,0.43), effect, 0, 0, 0.0F, 0.0F, 0.0F, 0.0F, amount, 25);
            }
        });

        // Wraps from -1 back to 15, so the cycle lasts 16 runs.
        time--;

        // Restart the cycle once every step has been shown
        if (time < 0)
            time = 15;
    }
}
