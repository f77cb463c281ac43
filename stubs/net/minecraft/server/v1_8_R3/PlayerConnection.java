// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): a player's connection; what it sends reaches the stand-in's player output.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class PlayerConnection {

    private final EntityPlayer player;

    public PlayerConnection(EntityPlayer player) {
        this.player = player;
    }

    public void sendPacket(Packet<?> packet) {
        ((CraftPlayer) player.getBukkitEntity()).receive(packet);
    }
}
