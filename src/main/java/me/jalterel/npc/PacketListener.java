/*
 * Turns client entity-use packets aimed at a known NPC id into a PlayerNPCInteractEvent on the
 * main thread. Packets for any other entity pass through untouched.
 */
package me.jalterel.npc;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.EnumWrappers;

import me.jalterel.npc.events.PlayerNPCInteractEvent;
import me.jalterel.npc.internal.NPC;

import org.bukkit.Bukkit;

public class PacketListener extends PacketAdapter {

    public PacketListener() {
        // Needs NPCLib.register to have set the instance, or getInstance returns null here.
        super(NPCLib.getInstance().getPlugin(), PacketType.Play.Client.USE_ENTITY);
    }

    @Override
    public void onPacketReceiving(PacketEvent event) {
        PacketContainer packet = event.getPacket();
        // The first integer field of the packet is the target entity id.
        int entityId = packet.getIntegers().read(0);

        // The packet itself is never cancelled, whether or not it hits an NPC.
        if (NPC.NPC_MAP.containsKey(entityId)) {
            NPC npc = NPC.NPC_MAP.get(entityId);
            // Read before scheduling, so the task only uses values already taken from the packet.
            EnumWrappers.EntityUseAction action = packet.getEntityUseActions().read(0);
            // The packet arrives on the network thread; the event is fired on the main thread.
            Bukkit.getScheduler().runTask(getPlugin(), () -> Bukkit.getPluginManager().callEvent(new PlayerNPCInteractEvent(event.getPlayer(), npc, PlayerNPCInteractEvent.Action.fromProtocolLib(action))));
        }
    }

    @Override
    public void onPacketSending(PacketEvent event) {

    }
}
