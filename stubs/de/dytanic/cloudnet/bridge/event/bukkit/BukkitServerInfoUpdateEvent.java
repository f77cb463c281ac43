// Stand-in for the CloudNet v2 Bukkit bridge: fired on this server when a server of the network is updated.
package de.dytanic.cloudnet.bridge.event.bukkit;

import de.dytanic.cloudnet.lib.server.info.ServerInfo;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class BukkitServerInfoUpdateEvent extends Event {

    private static final HandlerList handlers = new HandlerList();

    private final ServerInfo serverInfo;

    public BukkitServerInfoUpdateEvent(ServerInfo serverInfo) {
        this.serverInfo = serverInfo;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
