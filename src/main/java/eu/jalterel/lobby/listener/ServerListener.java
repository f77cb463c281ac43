/*
 * Locks down server-level events. Every new map is stripped of its renderers, commands from the
 * console and from remote connections are cancelled, and the server list shows a fixed message and
 * player cap.
 */
package eu.jalterel.lobby.listener;

import eu.jalterel.lobby.internal.Messages;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.MapInitializeEvent;
import org.bukkit.event.server.RemoteServerCommandEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.event.server.ServerListPingEvent;

public class ServerListener implements Listener {

    @EventHandler
    public void onMapInitialize(MapInitializeEvent event) {
        // With every renderer removed, a new map draws nothing.
        event.getMap().getRenderers().forEach(mapRenderer -> event.getMap().removeRenderer(mapRenderer));
    }

    @EventHandler
    public void onRemoteServerCommand(RemoteServerCommandEvent event) {
        event.setCancelled(true);
    }

    @EventHandler
    public void onServerCommand(ServerCommandEvent event) {
        event.setCancelled(true);
        // Only the console sender is told why; remote commands are cancelled silently.
        event.getSender().sendMessage(Messages.PREFIX + "§cDu musst ein Spieler sein§8!");
    }

    @EventHandler
    public void onServerListPing(ServerListPingEvent event) {
        event.setMotd("server.example :: Lobby");
        // This changes only the cap shown in the server list.
        event.setMaxPlayers(100);
    }
}
