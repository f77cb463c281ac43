/*
 * Toggles a player's automatic nickname when they right-click with either the NICK_ON or the
 * NICK_OFF item. The held item is swapped for its opposite in hotbar slot 3, the new flag is
 * written to the player's user, and it is saved with updateUser. A per-player cache entry blocks a
 * second toggle for a short time.
 */
package eu.jalterel.lobby.internal.items;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import eu.jalterel.lobby.internal.Items;
import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.stubeapi.bukkit.utils.players.BukkitPlayer;

import java.util.concurrent.TimeUnit;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class ItemNick implements Listener {

    /**
     * An entry expires three seconds after it was last accessed. While it exists, the player is
     * only asked to wait.
     */
    private final Cache<Player, Long> cache = CacheBuilder.newBuilder()
            .expireAfterAccess(3, TimeUnit.SECONDS)
            .build();

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();

        if (event.getAction() == null) {
            return;
        }

        if (event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR) {
            ItemStack itemStack = event.getItem();

            if (itemStack == null) {
                return;
            }

            // Both item states route here, and the branch below decides the direction from the one
            // that was held.
            if (itemStack.equals(Items.NICK_OFF) || itemStack.equals(Items.NICK_ON)) {
                if (cache.asMap().containsKey(player)) {
                    player.sendMessage(Messages.PREFIX + "§cBitte gedulde dich etwas§8!");
                    return;
                }

                BukkitPlayer bukkitPlayer = BukkitPlayer.get(player.getUniqueId());
                // NICK_ON means auto-nick is currently on, so clicking it turns the setting off
                // and shows NICK_OFF.
                if (itemStack.equals(Items.NICK_ON)) {
                    // Slot 3 is fixed, so the swapped item always lands there whichever slot was
                    // actually used.
                    player.getInventory().setItem(3, Items.NICK_OFF);
                    bukkitPlayer.getUser().setAutoNick(false);
                    player.sendMessage(Messages.PREFIX + "§7Du hast deinen automatischen Nicknamen §cdeaktiviert§8!");
                } else {
                    player.getInventory().setItem(3, Items.NICK_ON);
                    bukkitPlayer.getUser().setAutoNick(true);
                    player.sendMessage(Messages.PREFIX + "§7Du hast deinen automatischen Nicknamen §aaktiviert§8!");
                }

                // Applied after the flag change so the new value is the one stored.
                bukkitPlayer.updateUser();
                // Only the key's presence is checked for the cooldown, not the stored time.
                cache.put(player, System.currentTimeMillis());
            }
        }
    }
}
