/*
 * Rotates info messages in the action bar while driving two slower periodic updates from the same
 * run counter. Each run increments both counters. Every fifth run picks a new random message and
 * refreshes the scoreboard advertisement, and every tenth run updates the teleporter item. Every
 * run then sends the currently selected message, so index 0 is shown until the first switch.
 */
package eu.jalterel.lobby.internal.tasks;

import eu.jalterel.lobby.Lobby;
import eu.jalterel.lobby.internal.items.ItemTeleporter;
import eu.jalterel.lobby.internal.player.Scoreboard;
import eu.jalterel.stubeapi.StubeAPI;
import eu.jalterel.stubeapi.bukkit.utils.AbstractTask;
import eu.jalterel.stubeapi.bukkit.utils.PlayerUtils;

public class ActionbarTask extends AbstractTask {

    private final String[] messages = new String[] {
            "§8▍ §6§lInfo §8● §7Wir haben auch einen TeamSpeak §8▪ §3servernet.example",
            "§8▍ §6§lInfo §8● §7Unsere Webseite §8▪ §eservernet.example",
            "§8▍ §6§lInfo §8● §7Trete dem Discord bei §8▪ §cservernet.example/discord",
            "§8▍ §6§lInfo §8● §7Informationen auf Twitter §8▪ §b@ServerNetExample",
            "§8▍ §6§lInfo §8● §7Lust auf Vorteile§8? §8▪ §dservernet.example/shop",
            "§8▍ §6§lInfo §8● §7Günstige Server §8▪ §9servernet.example/hoster",
            "§8▍ §6§lInfo §8● §7Gute Server §8▪ §9servernet.example/hoster"
    };

    /**
     * Runs 1 to 5 after each reset, so a new message is chosen on runs 5, 10, 15 and so on.
     */
    private int counter;

    private int current;

    private int teleporterCounter;

    public ActionbarTask() {
        super(Lobby.getPlugin(), 0L, 30L, true);
    }

    @Override
    public void run() {
        this.counter++;
        this.teleporterCounter++;

        if (this.counter >= 5) {
            this.counter = 0;

            this.current = this.getRandomIndex();
            Scoreboard.updateAdvertise();
        }

        if (this.teleporterCounter >= 10) {
            this.teleporterCounter = 0;
            ItemTeleporter.getTeleporter().update();
        }

        // Sent on every run, not only on a switch, so the same message goes out five runs in a row
        // before it changes.
        PlayerUtils.sendActionbar(this.messages[this.current]);
    }

    /**
     * Draws from 0 to length minus 1 and redraws on a match, so two picks in a row never repeat;
     * with current 3, a draw of 3 is rejected and drawn again.
     */
    private int getRandomIndex() {
        int random = StubeAPI.RANDOM.nextInt(this.messages.length);

        if (random == this.current)
            return this.getRandomIndex();
        return random;
    }
}
