/*
 * Sweeps a fake stained clay block along each animated block's locations, sent only to online
 * players without "afk" metadata. The counter walks indices 1 to 7, then wraps to 0 and draws a
 * new color, so every block's location list must hold at least eight entries.
 */
package eu.jalterel.lobby.internal.tasks;

import eu.jalterel.lobby.Lobby;
import eu.jalterel.lobby.internal.animatedblocks.AnimatedBlockHandler;
import eu.jalterel.stubeapi.StubeAPI;
import eu.jalterel.stubeapi.bukkit.utils.AbstractTask;

import org.bukkit.Bukkit;
import org.bukkit.Material;

public class AnimatedBlockTask extends AbstractTask {

    private int counter;
    private int color;

    public AnimatedBlockTask() {
        super(Lobby.getPlugin(), 0L, 2L, true);
    }

    @Override
    public void run() {
        counter++;

        // Once the counter reaches 8 it is reset to 0, so get(counter) never reads past index 7.
        if (counter > 7) {
            counter = 0;
            this.color = this.getRandomColor();
        }

        AnimatedBlockHandler.getAnimatedBlocks().forEach(animatedBlock -> Bukkit.getOnlinePlayers().stream()
                .filter(player -> !player.hasMetadata("afk"))
                .forEach(player -> player.sendBlockChange(animatedBlock.getLocations().get(counter), Material.STAINED_CLAY, (byte) color)));
    }

    /**
     * nextInt(15) yields 0 to 14, and a draw equal to the current color is redrawn, so the color
     * always changes at a wrap.
     */
    private int getRandomColor() {
        int random = StubeAPI.RANDOM.nextInt(15);

        if (random == this.color)
            return this.getRandomColor();
        return random;
    }
}
