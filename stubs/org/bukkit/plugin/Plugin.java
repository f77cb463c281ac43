// Stand-in for the Bukkit 1.8.8 API: a loaded plugin.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;

public interface Plugin {

    String getName();

    File getDataFolder();

    Server getServer();
}
