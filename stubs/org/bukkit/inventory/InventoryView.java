// Stand-in for the Bukkit 1.8.8 API: an open inventory: the top one and the player's own below it.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public class InventoryView {

    private final Inventory top;
    private final HumanEntity player;

    public InventoryView(Inventory top, HumanEntity player) {
        this.top = top;
        this.player = player;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public Inventory getBottomInventory() {
        return player.getInventory();
    }

    public HumanEntity getPlayer() {
        return player;
    }

    public String getTitle() {
        return top.getTitle();
    }

    public void close() {
        player.closeInventory();
    }

    /**
     * The inventory that a raw slot of this view lies in: the top one below its size, the
     * player's own beyond.
     */
    public Inventory getInventory(int rawSlot) {
        return rawSlot < 0 ? null : rawSlot < top.getSize() ? top : getBottomInventory();
    }

    /**
     * The slot of that inventory: the player's own rows come first (9 to 35), then the hotbar (0
     * to 8).
     */
    public int convertSlot(int rawSlot) {
        // Bukkit also remaps the armor slots below a crafting top, and this stub does not.
        if (rawSlot < top.getSize()) {
            return rawSlot;
        }
        int slot = rawSlot - top.getSize();
        return slot < 27 ? slot + 9 : slot - 27;
    }
}
