// Replacement for the network core library (eu.jalterel.stubeapi): LabyMod subtitles under a player's name.
package eu.jalterel.stubeapi.bukkit.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.labymod.serverapi.bukkit.LabyModPlugin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class LabyModUtils {

    /**
     * Shows the lines as the player's subtitle to every online player.
     */
    public static void setSubtitle(Player player, double size, String[] lines) {
        JsonObject subtitle = new JsonObject();
        subtitle.addProperty("uuid", player.getUniqueId().toString());
        subtitle.addProperty("size", size);
        subtitle.addProperty("value", String.join("\n", lines));

        JsonArray array = new JsonArray();
        array.add(subtitle);

        Bukkit.getOnlinePlayers().forEach(online -> LabyModPlugin.getInstance().sendServerMessage(online, "account_subtitle", array));
    }
}
