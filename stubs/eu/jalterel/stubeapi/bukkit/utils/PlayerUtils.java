// Replacement for the network core library (eu.jalterel.stubeapi): action bars and raw packets for players.
package eu.jalterel.stubeapi.bukkit.utils;

import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class PlayerUtils {

    /**
     * Shows the message in every online player's action bar.
     */
    public static void sendActionbar(String message) {
        Bukkit.getOnlinePlayers().forEach(player -> sendPacket((CraftPlayer) player, new PacketPlayOutChat(new ChatComponentText(message), (byte) 2)));
    }

    public static void sendPacket(CraftPlayer player, Packet<?> packet) {
        player.getHandle().playerConnection.sendPacket(packet);
    }
}
