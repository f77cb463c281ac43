/*
 * Keeps one shared library instance holding the plugin and the NPC handler. register must run once
 * before anything else, because the packet listener and the updater task read getInstance in their
 * constructors.
 */
package me.jalterel.npc;

import com.comphenix.protocol.ProtocolLibrary;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class NPCLib {

    /**
     * A single shared Random for all NPC code.
     */
    public static final Random RANDOM = new Random();

    private static NPCLib instance;

    private final JavaPlugin plugin;
    private final NPCHandler handler;

    public static void register(JavaPlugin plugin) {
        // Assigned first because the constructors of the listener and the task below read it.
        instance = new NPCLib(plugin);
        ProtocolLibrary.getProtocolManager().addPacketListener(new PacketListener());
        // Runs every 3 ticks, 150 ms, on the main thread, as it reads players and fires events.
        Bukkit.getScheduler().runTaskTimer(instance.plugin, new UpdaterTask(), 0, 3);
    }

    public NPCLib(JavaPlugin plugin) {
        this.plugin = plugin;
        this.handler = new NPCHandler();
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    public NPCHandler getHandler() {
        return handler;
    }

    public static NPCLib getInstance() {
        return instance;
    }
}
