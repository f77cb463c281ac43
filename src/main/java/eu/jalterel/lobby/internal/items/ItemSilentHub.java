/*
 * Moves a player between the "Silent-Hub" and "Lobby" server groups when they right-click with the
 * SILENTHUB item. On a Silent-Hub server the player is sent to a lobby; on any other server they
 * are sent to a Silent-Hub. If the target group has no servers, the player gets a message and
 * stays where they are. A per-player cache entry, lasting three seconds after last access, blocks
 * repeated sends.
 */
package eu.jalterel.lobby.internal.items;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import de.dytanic.cloudnet.api.CloudAPI;
import de.dytanic.cloudnet.api.player.PlayerExecutorBridge;
import de.dytanic.cloudnet.lib.server.info.ServerInfo;

import eu.jalterel.lobby.internal.Items;
import eu.jalterel.lobby.internal.Messages;

import java.util.Collection;
import java.util.concurrent.TimeUnit;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class ItemSilentHub implements Listener {

    private final Cache<Player, Long> cache = CacheBuilder.newBuilder()
            .expireAfterAccess(3, TimeUnit.SECONDS)
            .build();

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();

        if (event.getAction() == null) return;

        if (event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR) {

            ItemStack itemStack = event.getItem();

            if (itemStack == null) {
                return;
            }


            if (itemStack.equals(Items.SILENTHUB)) {

                if (cache.asMap().containsKey(player)) {
                    // A blocked use also plays a bat sound at volume 3 and pitch 3.
                    player.playSound(player.getLocation(), Sound.BAT_HURT, 3, 3);
                    player.sendMessage(Messages.PREFIX + "§cBitte gedulde dich etwas§8!");
                    return;
                }

                CloudAPI api = CloudAPI.getInstance();
                String serverId;
                // The group name is compared exactly, case included, to choose the direction.
                if (api.getServiceId().getGroup().equals("Silent-Hub")) {
                    Collection<ServerInfo> lobbyServers = api.getServers("Lobby");
                    if (lobbyServers.isEmpty()) {
                        player.sendMessage(Messages.PREFIX + "§cEs konnte keine Lobby gefunden werden§8!");
                        return;
                    }

                    // The target is the first server the collection yields, regardless of player
                    // count or capacity.
                    serverId = lobbyServers.iterator().next().getServiceId().getServerId();
                } else {
                    Collection<ServerInfo> silentHubServers = api.getServers("Silent-Hub");
                    if (silentHubServers.isEmpty()) {
                        player.sendMessage(Messages.PREFIX + "§cEs konnte keine Silent-Hub gefunden werden§8!");
                        return;
                    }

                    serverId = silentHubServers.iterator().next().getServiceId().getServerId();
                }

                player.sendMessage(Messages.PREFIX + "§7Du wirst auf §e" + serverId + " §7gesendet§8!");
                // The cooldown starts before the send request, and only once a target has been
                // found.
                cache.put(player, System.currentTimeMillis());
                PlayerExecutorBridge.INSTANCE.sendPlayer(CloudAPI.getInstance().getOnlinePlayer(player.getUniqueId()), serverId);
            }
        }
    }
}
