// Stand-in for the Bukkit 1.8.8 API: fired when a player takes smelted items out of a furnace.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.BlockEvent;

public class FurnaceExtractEvent extends BlockEvent {

    private static final HandlerList handlers = new HandlerList();

    private final Player player;
    private final Material itemType;
    private int exp;

    /**
     * The item amount is dropped here, so unlike Bukkit there is no getItemAmount.
     */
    public FurnaceExtractEvent(Player player, Block furnace, Material itemType, int itemAmount, int exp) {
        super(furnace);
        this.player = player;
        this.itemType = itemType;
        this.exp = exp;
    }

    public Player getPlayer() {
        return player;
    }

    public Material getItemType() {
        return itemType;
    }

    public int getExpToDrop() {
        return exp;
    }

    public void setExpToDrop(int exp) {
        this.exp = exp;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
