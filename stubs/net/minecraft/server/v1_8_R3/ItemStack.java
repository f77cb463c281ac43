// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): an item stack, copied from a Bukkit one.
package net.minecraft.server.v1_8_R3;

public class ItemStack {

    private final org.bukkit.inventory.ItemStack bukkit;

    public ItemStack(org.bukkit.inventory.ItemStack bukkit) {
        this.bukkit = bukkit.clone();
    }

    @Override
    public String toString() {
        return bukkit.toString();
    }
}
