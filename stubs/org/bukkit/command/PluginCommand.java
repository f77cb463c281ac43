// Stand-in for the Bukkit 1.8.8 API: a command that a plugin owns.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {

    /**
     * Takes a usage and aliases in place of the owning plugin that Bukkit's protected constructor
     * takes.
     */
    public PluginCommand(String name, String usage, List<String> aliases) {
        super(name, usage, aliases);
    }
}
