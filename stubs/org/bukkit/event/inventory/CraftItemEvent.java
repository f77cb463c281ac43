// Stand-in for the Bukkit 1.8.8 API: fired when a player takes the result of a crafting recipe.
package org.bukkit.event.inventory;

import org.bukkit.event.HandlerList;
import org.bukkit.inventory.InventoryView;

public class CraftItemEvent extends InventoryClickEvent {

    private static final HandlerList handlers = new HandlerList();

    public CraftItemEvent(InventoryView view, int rawSlot) {
        super(view, rawSlot);
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
