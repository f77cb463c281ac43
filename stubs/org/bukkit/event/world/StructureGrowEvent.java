// Stand-in for the Bukkit 1.8.8 API: fired when a tree or a huge mushroom grows.
package org.bukkit.event.world;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class StructureGrowEvent extends WorldEvent implements Cancellable {

    private static final HandlerList handlers = new HandlerList();

    private final Location location;
    private final Player player;
    private boolean cancel;

    /**
     * Takes no species, bonemeal flag or block list, which Bukkit's event keeps and returns.
     */
    public StructureGrowEvent(Location location, Player player) {
        super(location.getWorld());
        this.location = location;
        this.player = player;
    }

    public Location getLocation() {
        return location;
    }

    public Player getPlayer() {
        return player;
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
