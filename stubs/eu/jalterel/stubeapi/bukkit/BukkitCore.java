// Replacement for the network core library (eu.jalterel.stubeapi): the core on a Bukkit server: its database and command help.
package eu.jalterel.stubeapi.bukkit;

import org.bukkit.command.CommandSender;

import eu.jalterel.stubeapi.utils.StubeMessages;
import eu.jalterel.stubeapi.utils.db.MongoManager;

public class BukkitCore {

    private static final BukkitCore CORE = new BukkitCore();

    private final MongoManager mongoManager = new MongoManager();

    public static BukkitCore getCore() {
        return CORE;
    }

    /**
     * The core's Bukkit side; this replacement only runs on Bukkit, so it is the core itself.
     */
    public BukkitCore getBukkit() {
        return this;
    }

    public MongoManager getMongoManager() {
        return mongoManager;
    }

    /**
     * Sends each line as a usage line.
     */
    public void commandHelp(CommandSender sender, String[] lines) {
        for (String line : lines) {
            sender.sendMessage(StubeMessages.PREFIX + "§e/" + line);
        }
    }
}
