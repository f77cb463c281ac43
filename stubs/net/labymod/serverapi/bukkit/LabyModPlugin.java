// Stand-in for the LabyMod server API: sends LabyMod messages to a player's client, where the
// stand-in shows them.
package net.labymod.serverapi.bukkit;

import com.google.gson.JsonElement;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class LabyModPlugin {

    private static final LabyModPlugin INSTANCE = new LabyModPlugin();

    public static LabyModPlugin getInstance() {
        return INSTANCE;
    }

    public void sendServerMessage(Player player, String messageKey, JsonElement messageContents) {
        ((CraftPlayer) player).show("labymod " + messageKey + " " + messageContents);
    }
}
