package me.jalterel.npc;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.EnumWrappers;
import com.comphenix.protocol.wrappers.PlayerInfoData;
import com.comphenix.protocol.wrappers.WrappedChatComponent;

import java.util.Collections;

import lombok.SneakyThrows;
import me.jalterel.npc.events.PlayerNPCHideEvent;
import me.jalterel.npc.events.PlayerNPCShowEvent;
import me.jalterel.npc.events.PlayerNPCSpawnEvent;
import me.jalterel.npc.internal.NPC;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Spawns, removes and turns npcs for single players. The npcs exist only as packets on the
 * clients, so each player sees them on their own.
 */
public class NPCHandler {

    /**
     * Does nothing while the player already sees the npc, since the updater calls it every run.
     */
    public void show(Player player, NPC npc) {
        // canSee() holds the players this npc was already sent to. It is the only record of what a
        // client has.
        if (npc.canSee().contains(player))
            return;

        // The client needs the profile, with its skin, in the player list before it can spawn the
        // player entity.
        PacketContainer info = new PacketContainer(PacketType.Play.Server.PLAYER_INFO);
        info.getPlayerInfoAction().write(0, EnumWrappers.PlayerInfoAction.ADD_PLAYER);
        // The profile, game mode and display name go into a single player-list entry with a
        // latency of 0.
        info.getPlayerInfoDataLists().write(0, Collections.singletonList(new PlayerInfoData(npc.getWrappedGameProfile(), 0,
                EnumWrappers.NativeGameMode.fromBukkit(npc.getGameMode()), WrappedChatComponent.fromText(npc.getDisplayName()))));

        // Positions are sent as fixed-point numbers, 32 units per block.
        Location location = npc.getLocation();
        PacketContainer spawn = new PacketContainer(PacketType.Play.Server.NAMED_ENTITY_SPAWN);
        spawn.getIntegers()
                .write(0, npc.getEntityId())
                .write(1, (int) Math.floor(location.getX() * 32D))
                .write(2, (int) Math.floor(location.getY() * 32D))
                .write(3, (int) Math.floor(location.getZ() * 32D));
        spawn.getUUIDs().write(0, npc.getUniqueId());
        spawn.getBytes().write(0, toAngle(location.getYaw())).write(1, toAngle(location.getPitch()));

        // The info packet goes before the spawn packet, because the spawn refers to the profile it
        // adds.
        send(player, info, spawn);
        // Added only after sending. A thrown send leaves the player unmarked, so a later call
        // tries again.
        npc.canSee().add(player);

        Bukkit.getPluginManager().callEvent(new PlayerNPCSpawnEvent(player, npc));
        Bukkit.getPluginManager().callEvent(new PlayerNPCShowEvent(player, npc));
    }

    /**
     * Does nothing for a player who does not see the npc.
     */
    public void hide(Player player, NPC npc) {
        if (!npc.canSee().contains(player))
            return;

        PacketContainer destroy = new PacketContainer(PacketType.Play.Server.ENTITY_DESTROY);
        // Only the entity id is sent, so the profile stays in the client's player list.
        destroy.getIntegerArrays().write(0, new int[]{npc.getEntityId()});

        send(player, destroy);
        npc.canSee().remove(player);

        Bukkit.getPluginManager().callEvent(new PlayerNPCHideEvent(player, npc));
    }

    /**
     * Turns the head and the body of the npc toward the location, for npcs built with
     * lookAtPlayer only.
     */
    public void lookDirection(Player player, NPC npc, Location location) {
        if (!npc.isLookAtPlayer())
            return;

        Location from = npc.getLocation();
        double x = location.getX() - from.getX();
        double y = location.getY() - from.getY();
        double z = location.getZ() - from.getZ();

        // Yaw 0 faces south (+z) and grows toward west; a negative pitch looks up.
        float yaw = (float) Math.toDegrees(Math.atan2(-x, z));
        // Example: a target one block up at a horizontal distance of 1 gives a pitch of -45.
        float pitch = (float) -Math.toDegrees(Math.atan2(y, Math.sqrt(x * x + z * z)));

        PacketContainer head = new PacketContainer(PacketType.Play.Server.ENTITY_HEAD_ROTATION);
        head.getIntegers().write(0, npc.getEntityId());
        // The head rotation packet turns the head only. The look packet below turns the body and
        // the pitch.
        head.getBytes().write(0, toAngle(yaw));

        PacketContainer look = new PacketContainer(PacketType.Play.Server.ENTITY_LOOK);
        look.getIntegers().write(0, npc.getEntityId());
        look.getBytes().write(0, toAngle(yaw)).write(1, toAngle(pitch));
        // The flag marks the npc as on the ground.
        look.getBooleans().write(0, true);

        send(player, head, look);
    }

    /**
     * Angles travel as a byte, 256 steps per full turn.
     */
    private static byte toAngle(float degrees) {
        // Example: 90 gives 64. 180 gives 128, which wraps to -128 and points the same way. 360
        // gives 0.
        return (byte) (degrees * 256F / 360F);
    }

    @SneakyThrows
    private static void send(Player player, PacketContainer... packets) {
        for (PacketContainer packet : packets) {
            // A failure is rethrown unchecked and stops the remaining packets.
            ProtocolLibrary.getProtocolManager().sendServerPacket(player, packet);
        }
    }
}
