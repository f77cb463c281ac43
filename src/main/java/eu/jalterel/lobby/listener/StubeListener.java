/*
 * Refreshes the player's scoreboard coin display whenever a coin update event fires.
 */
package eu.jalterel.lobby.listener;

import eu.jalterel.lobby.internal.player.Scoreboard;
import eu.jalterel.stubeapi.bukkit.utils.events.CoinsUpdateEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class StubeListener implements Listener {

    @EventHandler
    public void onCoinsUpdate(CoinsUpdateEvent event) {
        Scoreboard.updateCoins(event.getPlayer());
    }
}
