// Stand-in for the Bukkit 1.8.8 API: what holds an inventory.
package org.bukkit.inventory;

/**
 * Bukkit's getInventory is absent.
 */
public interface InventoryHolder {
}
