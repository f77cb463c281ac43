// Stand-in for the Bukkit 1.8.8 API: an armor stand.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface ArmorStand extends LivingEntity {

    ItemStack getItemInHand();

    void setItemInHand(ItemStack item);
}
