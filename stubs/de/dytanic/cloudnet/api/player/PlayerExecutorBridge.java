// Stand-in for the CloudNet v2 API: acts on players anywhere in the network; the stand-in shows it on the player here.
package de.dytanic.cloudnet.api.player;

import de.dytanic.cloudnet.lib.player.CloudPlayer;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PlayerExecutorBridge {

    public static final PlayerExecutorBridge INSTANCE = new PlayerExecutorBridge();

    public void sendPlayer(CloudPlayer cloudPlayer, String server) {
        // Only players on this server are reached here; CloudNet reaches players anywhere in the
        // network.
        Player player = Bukkit.getPlayer(cloudPlayer.getUniqueId());
        if (player != null) {
            ((CraftPlayer) player).show("sent to " + server);
        }
    }

    public void sendMessage(CloudPlayer cloudPlayer, String message) {
        Player player = Bukkit.getPlayer(cloudPlayer.getUniqueId());
        if (player != null) {
            player.sendMessage(message);
        }
    }
}
