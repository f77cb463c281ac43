// Stand-in for the Bukkit 1.8.8 API: a player's inventory: 36 slots, the armor and the held slot.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {

    /**
     * Boots, leggings, chestplate, helmet.
     */
    private final ItemStack[] armor = new ItemStack[4];
    private int heldItemSlot;

    public PlayerInventory(InventoryHolder holder) {
        super(holder, InventoryType.PLAYER, 36, "container.inventory");
    }

    public ItemStack[] getArmorContents() {
        return armor.clone();
    }

    public void setArmorContents(ItemStack[] items) {
        for (int i = 0; i < armor.length; i++) {
            armor[i] = items == null || items[i] == null ? null : items[i].clone();
        }
    }

    public ItemStack getHelmet() {
        return armor[3];
    }

    public void setHelmet(ItemStack helmet) {
        armor[3] = helmet == null ? null : helmet.clone();
    }

    public ItemStack getBoots() {
        return armor[0];
    }

    public void setBoots(ItemStack boots) {
        armor[0] = boots == null ? null : boots.clone();
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    /**
     * No range check; Bukkit rejects a slot outside 0 to 8 with an IllegalArgumentException.
     */
    public void setHeldItemSlot(int slot) {
        this.heldItemSlot = slot;
    }

    public ItemStack getItemInHand() {
        return getItem(heldItemSlot);
    }

    @Override
    public void clear() {
        super.clear();
        setArmorContents(null);
    }
}
