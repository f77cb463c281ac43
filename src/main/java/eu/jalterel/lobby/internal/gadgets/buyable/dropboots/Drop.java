/*
 * Shows a player a dropped item that only that player's client is told about. A Drop holds the
 * player and an NMS copy of one material, and drop() builds an item entity at the player's
 * position and sends its spawn and metadata packets to that player alone. The static DROPS list
 * holds the Drop entries, which the selectable code adds and prunes per player.
 */
package eu.jalterel.lobby.internal.gadgets.buyable.dropboots;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.server.v1_8_R3.EntityItem;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.ItemStack;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketListenerPlayOut;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_8_R3.PacketPlayOutSpawnEntity;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;

public class Drop {

    public static final List<Drop> DROPS = Lists.newArrayList();

    private final Player player;
    private final ItemStack craftItem;

    public Drop(Player player, Material material) {
        this.player = player;
        craftItem = CraftItemStack.asNMSCopy(new org.bukkit.inventory.ItemStack(material));
    }

    public static void remove(Player player) {
        // Matches by UUID rather than by Player object, so entries made from an older Player
        // object for the same account are removed too.
        DROPS.removeIf(drop -> (drop.getPlayer().getUniqueId().equals(player.getUniqueId())));
    }

    public int drop() {
        Location loc = player.getLocation();
        WorldServer worldServer = ((CraftWorld) player.getWorld()).getHandle();
        // The entity is only constructed here and not added to the world, so the two packets below
        // are the only way it appears.
        EntityItem entityItem = new EntityItem(worldServer, loc.getX(), loc.getY(), loc.getZ(), craftItem);
        EntityPlayer nmsPlayer = ((CraftPlayer) player).getHandle();

        Packet<PacketListenerPlayOut> spawn = new PacketPlayOutSpawnEntity(entityItem, 2);
        Packet<PacketListenerPlayOut> metadata = new PacketPlayOutEntityMetadata(entityItem.getId(), entityItem.getDataWatcher(), true);

        nmsPlayer.playerConnection.sendPacket(spawn);
        nmsPlayer.playerConnection.sendPacket(metadata);

        // The id of the packet-only entity is the sole result a caller gets back.
        return entityItem.getId();
    }

    public Player getPlayer() {
        return player;
    }

    public ItemStack getCraftItem() {
        return craftItem;
    }

}
