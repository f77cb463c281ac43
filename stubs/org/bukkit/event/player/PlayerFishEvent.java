// Stand-in for the Bukkit 1.8.8 API: fired when a player fishes.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Fish;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class PlayerFishEvent extends PlayerEvent implements Cancellable {

    private static final HandlerList handlers = new HandlerList();
    private final Fish hookEntity;
    private final State state;
    private boolean cancel;

    /**
     * The caught entity is ignored, so unlike Bukkit there is no getCaught or experience.
     */
    public PlayerFishEvent(Player who, Entity entity, Fish hookEntity, State state) {
        super(who);
        this.hookEntity = hookEntity;
        this.state = state;
    }

    public Fish getHook() {
        return hookEntity;
    }

    public State getState() {
        return state;
    }

    public enum State {
        FISHING, CAUGHT_FISH, CAUGHT_ENTITY, IN_GROUND, FAILED_ATTEMPT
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
