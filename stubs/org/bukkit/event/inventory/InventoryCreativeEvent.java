// Stand-in for the Bukkit 1.8.8 API: fired when a player in creative mode sets a slot.
package org.bukkit.event.inventory;

import org.bukkit.event.HandlerList;
import org.bukkit.inventory.InventoryView;

public class InventoryCreativeEvent extends InventoryClickEvent {

    private static final HandlerList handlers = new HandlerList();

    public InventoryCreativeEvent(InventoryView view, int rawSlot) {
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
