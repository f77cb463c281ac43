// Stand-in for the Bukkit 1.8.8 API: fired when a nether portal is created.
package org.bukkit.event.world;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class PortalCreateEvent extends WorldEvent implements Cancellable {

    private static final HandlerList handlers = new HandlerList();

    private final ArrayList<Block> blocks;
    private boolean cancel;

    /**
     * Takes no reason, unlike Bukkit, whose event also records why the portal formed.
     */
    public PortalCreateEvent(Collection<Block> blocks, World world) {
        super(world);
        this.blocks = new ArrayList<>(blocks);
    }

    public ArrayList<Block> getBlocks() {
        return blocks;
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
