// Replacement for the network core library (eu.jalterel.stubeapi): called when an online player's coins change.
package eu.jalterel.stubeapi.bukkit.utils.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CoinsUpdateEvent extends Event {

    private static final HandlerList HANDLERS = new HandlerList();

    private final Player player;

    public CoinsUpdateEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }
}
