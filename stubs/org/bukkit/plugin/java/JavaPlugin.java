// Stand-in for the Bukkit 1.8.8 API: the base of a plugin; the server hands it its name, data folder and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private Server server;
    private File dataFolder;
    private String name;
    private Map<String, PluginCommand> commands;

    public final void init(Server server, File dataFolder, String name, Map<String, PluginCommand> commands) {
        this.server = server;
        this.dataFolder = dataFolder;
        this.name = name;
        this.commands = commands;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    @Override
    public Server getServer() {
        return server;
    }

    public PluginCommand getCommand(String name) {
        // Looks only in the map given to init; Bukkit also tries the name prefixed by the plugin's
        // name.
        return commands.get(name.toLowerCase());
    }

    public final ClassLoader getClassLoader() {
        return getClass().getClassLoader();
    }
}
