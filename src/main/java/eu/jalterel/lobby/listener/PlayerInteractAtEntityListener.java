/*
 * Handles right-clicks on entities and NPCs. Every entity interaction is cancelled first. The
 * at-entity handler then picks one outcome by target: a clicked player is stacked onto the
 * clicker, an armor stand sends the clicker to a server chosen by the item it holds, and the
 * clicker's own living pet opens its menu. NPC clicks move the player through CloudNet to the
 * fullest server of the group named by the NPC.
 */
package eu.jalterel.lobby.listener;

import de.dytanic.cloudnet.api.CloudAPI;
import de.dytanic.cloudnet.api.player.PlayerExecutorBridge;
import de.dytanic.cloudnet.lib.player.CloudPlayer;
import de.dytanic.cloudnet.lib.server.ServerGroup;
import de.dytanic.cloudnet.lib.server.info.ServerInfo;

import eu.jalterel.lobby.Lobby;
import eu.jalterel.lobby.internal.Inventories;
import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.lobby.internal.gadgets.buyable.pets.EntityPet;
import eu.jalterel.lobby.internal.settings.SettingPlayer;

import java.util.Collection;
import java.util.Comparator;

import me.jalterel.npc.events.PlayerNPCInteractEvent;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractAtEntityListener implements Listener {

    @EventHandler
    public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
        // Cancelling plain entity interactions keeps vanilla behaviour such as trading or leashing
        // from running.
        event.setCancelled(true);
    }

    @EventHandler
    private void onPlayerInteractAtEntity(PlayerInteractAtEntityEvent event) {
        event.setCancelled(true);

        Entity rightClicked = event.getRightClicked();
        Player player = event.getPlayer();

        // Stacking is off on a silent hub, so there a clicked player falls through to the later
        // checks.
        if (rightClicked instanceof Player && !Lobby.isSilentHub()) {
            if (!player.hasPermission("pluginstube.playerstacker")) {
                player.sendMessage(Messages.PREFIX + "§7Du kannst erst ab dem §6Premium §7Rang spieler stacken§8!");
                return;
            }

            Player target = (Player) rightClicked;
            SettingPlayer settingPlayer = SettingPlayer.get(target);

            // A target with no loaded SettingPlayer is treated the same as one who disabled
            // stacking.
            if (settingPlayer == null || settingPlayer.getStatus("playerstacker").equals("disabled")) {
                player.sendMessage(Messages.PREFIX + "§cDieser Spieler hat den Stacker deaktiviert§8!");
                return;
            }

            // The target becomes the clicker's passenger and rides on top of them. Sneaking in
            // PlayerListener throws the target off again.
            player.setPassenger(target);

            target.playSound(target.getLocation(), Sound.FIREWORK_TWINKLE2, 10.0F, 10.0F);
            target.sendMessage(Messages.PREFIX + "§7Du reitest nun auf §e" + player.getName());
            return;
        }

        if (rightClicked instanceof ArmorStand) {
            // The held item selects the destination: a wooden sword and a stick each map to a
            // fixed server id. Any other item does nothing, but the handler still ends here.
            ItemStack item = ((ArmorStand) rightClicked).getItemInHand();
            CloudPlayer onlinePlayer = CloudAPI.getInstance().getOnlinePlayer(player.getUniqueId());

            if (item.getType() == Material.WOOD_SWORD) {
                PlayerExecutorBridge.INSTANCE.sendPlayer(onlinePlayer, "BuildFFA-1");
            } else if (item.getType() == Material.STICK) {
                PlayerExecutorBridge.INSTANCE.sendPlayer(onlinePlayer, "KnockOut-1");
            }
            return;
        }

        // The pet menu opens only when the clicked entity is the clicker's own pet from
        // EntityPet.getAlive(); clicking someone else's pet does nothing.
        if (EntityPet.getAlive().containsKey(player) && EntityPet.getAlive().get(player).getEntity().equals(rightClicked)) {
            if (player.hasPermission("pluginstube.premium")) {
                Inventories.openPetInventory(player);
            } else {
                player.sendMessage(Messages.PREFIX + "§cDu musst mindestens den §6Premium §cRang haben um dein Haustier zu verwalten§8!");
            }
        }
    }

    @EventHandler
    public void onPlayerNPCInteract(PlayerNPCInteractEvent event) {
        CloudAPI api = CloudAPI.getInstance();

        // Colour codes are stripped so the display name can match a server group name, e.g.
        // "§aBedWars" becomes "BedWars".
        String name = ChatColor.stripColor(event.getNpc().getDisplayName());
        ServerGroup serverGroup = api.getServerGroup(name);

        if (serverGroup == null)
            return;

        Collection<ServerInfo> servers = api.getServers(serverGroup.getName());

        // The server with the highest online count is chosen, so the player joins the fullest one.
        // An empty group yields no result, and nobody is moved.
        servers.stream().max(Comparator.comparingInt(ServerInfo::getOnlineCount)).ifPresent(serverInfo -> {
            PlayerExecutorBridge.INSTANCE.sendPlayer(api.getOnlinePlayer(event.getPlayer().getUniqueId()), serverInfo.getServiceId().getServerId());
        });
    }
}
