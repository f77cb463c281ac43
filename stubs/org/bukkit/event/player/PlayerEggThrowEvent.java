// Stand-in for the Bukkit 1.8.8 API: fired when a thrown egg lands and may hatch.
package org.bukkit.event.player;

import org.bukkit.entity.Egg;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerEggThrowEvent extends PlayerEvent {

    private static final HandlerList handlers = new HandlerList();
    private boolean hatching;
    private byte numHatches;

    /**
     * The egg is ignored, so unlike Bukkit there is no getEgg or getHatchingType.
     */
    public PlayerEggThrowEvent(Player who, Egg egg, boolean hatching, byte numHatches) {
        super(who);
        this.hatching = hatching;
        this.numHatches = numHatches;
    }

    public boolean isHatching() {
        return hatching;
    }

    public void setHatching(boolean hatching) {
        this.hatching = hatching;
    }

    public byte getNumHatches() {
        return numHatches;
    }

    public void setNumHatches(byte numHatches) {
        this.numHatches = numHatches;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
