// Stand-in for the Minecraft 1.8.8 server (CraftBukkit v1_8_R3): turns Bukkit item stacks into the server's own.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.inventory.ItemStack;

public final class CraftItemStack {

    private CraftItemStack() {
    }

    public static net.minecraft.server.v1_8_R3.ItemStack asNMSCopy(ItemStack original) {
        // Never gives null here, unlike CraftBukkit, which gives null for null or air.
        return new net.minecraft.server.v1_8_R3.ItemStack(original);
    }
}
