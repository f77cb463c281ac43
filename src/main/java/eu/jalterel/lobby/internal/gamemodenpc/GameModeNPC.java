/*
 * Lobby NPC for one cloud server group, plus a shared registry of such NPCs. The constructor
 * builds an NPC with a coloured name that faces players and has set visibility and boost
 * distances. updateTitle() reads the group's online count from CloudNet and sends it to all online
 * players as a LabyMod subtitle under this NPC.
 */
package eu.jalterel.lobby.internal.gamemodenpc;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import de.dytanic.cloudnet.api.CloudAPI;

import java.util.List;

import me.jalterel.npc.internal.NPC;

import net.labymod.serverapi.bukkit.LabyModPlugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;

public class GameModeNPC {

    /**
     * Searched by GameModeNPCListener, which updates the first entry whose group matches a server
     * update.
     */
    public static final List<GameModeNPC> GAME_MODE_NPCS = Lists.newArrayList();

    private final NPC npc;
    private final ChatColor color;
    private final String groupName;

    public GameModeNPC(Location location, ChatColor color, String groupName) {
        this.npc = new NPC.Builder()
                .applyBoostOnEnter(true)
                .displayname(color.toString() + groupName)
                .lookAtPlayer(true)
                .distanceForVisibility(15.0)
                .distanceForBoost(1.25)
                .location(location)
                .build();

        this.color = color;
        this.groupName = groupName;
    }

    public void updateTitle() {
        JsonArray array = new JsonArray();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("uuid", this.npc.getUniqueId().toString());
        jsonObject.addProperty("size", 1.2);
        // For a green group with 12 players online, this is a bold green "12" followed by grey "
        // Spieler" and a dark "!".
        jsonObject.addProperty("value", this.color.toString() + ChatColor.BOLD + CloudAPI.getInstance().getOnlineCount(this.groupName) + " §7Spieler§8!");

        array.add(jsonObject);

        // The same single-entry array goes to every online player; its uuid ties the subtitle to
        // this NPC.
        Bukkit.getOnlinePlayers().forEach(player -> LabyModPlugin.getInstance().sendServerMessage(player, "account_subtitle", array));
    }

    public NPC getNpc() {
        return npc;
    }

    public ChatColor getColor() {
        return color;
    }

    public String getGroupName() {
        return groupName;
    }
}
