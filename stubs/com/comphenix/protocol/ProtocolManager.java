// Stand-in for ProtocolLib (it hooks a real server's network code, which the stand-in has not): sends packets to a player's client (the stand-in's
// player output) and hands packets from a client to the listeners.
package com.comphenix.protocol;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class ProtocolManager {

    private final List<PacketAdapter> listeners = new ArrayList<>();

    public void addPacketListener(PacketAdapter listener) {
        listeners.add(listener);
    }

    public void sendServerPacket(Player receiver, PacketContainer packet) throws InvocationTargetException {
        ((CraftPlayer) receiver).receive(packet);
    }

    /**
     * A packet arrives from the player's client.
     */
    public void receiveClientPacket(Player sender, PacketContainer packet) {
        PacketEvent event = new PacketEvent(packet, sender);
        listeners.stream().filter(listener -> Arrays.asList(listener.getTypes()).contains(packet.getType())).forEach(listener -> listener.onPacketReceiving(event));
    }
}
