// Stand-in for the Bukkit 1.8.8 API: fired when a client pings the server from its server list.
package org.bukkit.event.server;

import org.bukkit.event.HandlerList;

public class ServerListPingEvent extends ServerEvent {

    private static final HandlerList handlers = new HandlerList();

    private String motd;
    private final int numPlayers;
    private int maxPlayers;

    /**
     * Takes no client address, unlike Bukkit, whose event also records and returns the pinging
     * client's address.
     */
    public ServerListPingEvent(String motd, int numPlayers, int maxPlayers) {
        this.motd = motd;
        this.numPlayers = numPlayers;
        this.maxPlayers = maxPlayers;
    }

    public String getMotd() {
        return motd;
    }

    public void setMotd(String motd) {
        this.motd = motd;
    }

    public int getNumPlayers() {
        return numPlayers;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public void setMaxPlayers(int maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
