/*
 * Refreshes an NPC's player count when CloudNet reports a server info update: the server's group
 * name is matched exactly against the registered NPCs, and only the first match gets
 * updateTitle().
 */
package eu.jalterel.lobby.internal.gamemodenpc;

import de.dytanic.cloudnet.bridge.event.bukkit.BukkitServerInfoUpdateEvent;

import java.util.function.Predicate;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class GameModeNPCListener implements Listener {

    @EventHandler
    public void onBukkitServerInfoUpdate(BukkitServerInfoUpdateEvent event) {
        // equals is case-sensitive, unlike the forced-name lookup for shared gadgets.
        Predicate<GameModeNPC> predicate = gameModeNPC -> gameModeNPC.getGroupName().equals(event.getServerInfo().getServiceId().getGroup());

        GameModeNPC.GAME_MODE_NPCS.stream().filter(predicate).findFirst().ifPresent(GameModeNPC::updateTitle);
    }

}
