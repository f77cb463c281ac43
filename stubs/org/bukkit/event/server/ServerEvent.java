// Stand-in for the Bukkit 1.8.8 API: the base of the events about the server.
package org.bukkit.event.server;

import org.bukkit.event.Event;

public abstract class ServerEvent extends Event {
}
