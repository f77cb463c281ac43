// Stand-in for the Bukkit 1.8.8 API: fired when one of a player's statistics goes up.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class PlayerStatisticIncrementEvent extends PlayerEvent implements Cancellable {

    private static final HandlerList handlers = new HandlerList();

    private final String statistic;
    private final int initialValue;
    private final int newValue;
    private boolean cancel;

    public PlayerStatisticIncrementEvent(Player who, String statistic, int initialValue, int newValue) {
        super(who);
        this.statistic = statistic;
        this.initialValue = initialValue;
        this.newValue = newValue;
    }

    public String getStatistic() {
        return statistic;
    }

    public int getPreviousValue() {
        return initialValue;
    }

    public int getNewValue() {
        return newValue;
    }

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
