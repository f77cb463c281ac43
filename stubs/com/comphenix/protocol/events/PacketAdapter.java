// Stand-in for ProtocolLib (it hooks a real server's network code, which the stand-in has not): a packet listener of a plugin.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import org.bukkit.plugin.Plugin;

public abstract class PacketAdapter {

    private final Plugin plugin;
    private final PacketType[] types;

    public PacketAdapter(Plugin plugin, PacketType... types) {
        this.plugin = plugin;
        this.types = types;
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public PacketType[] getTypes() {
        return types;
    }

    public void onPacketReceiving(PacketEvent event) {
    }

    public void onPacketSending(PacketEvent event) {
    }
}
