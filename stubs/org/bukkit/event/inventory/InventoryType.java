// Stand-in for the Bukkit 1.8.8 API: inventory kinds with their sizes and default titles.
package org.bukkit.event.inventory;

public enum InventoryType {
    /**
     * Bukkit defines many more types.
     */
    CHEST(27, "Chest"), PLAYER(36, "Player"), CRAFTING(5, "Crafting"), BREWING(4, "Brewing"), ANVIL(3, "Repairing");

    private final int size;
    private final String title;

    InventoryType(int size, String title) {
        this.size = size;
        this.title = title;
    }

    public int getDefaultSize() {
        return size;
    }

    public String getDefaultTitle() {
        return title;
    }
}
