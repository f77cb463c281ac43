// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): a human's inventory.
package net.minecraft.server.v1_8_R3;

public class PlayerInventory {

    public final EntityHuman player;

    public PlayerInventory(EntityHuman player) {
        this.player = player;
    }
}
