/*
 * Shields lobby players from ordinary game mechanics. Most handlers simply cancel their event. The
 * rest add lobby features: use of listed utility blocks is denied, item-slot scrolling plays the
 * player's chosen sound, coin-bomb items pay out coins on pickup, the flight toggle becomes a
 * double jump, and sneaking throws off any player riding on top. Per-player choices come from
 * SettingPlayer status keys such as "scrollsound" and "doublejump".
 */
package eu.jalterel.lobby.listener;

import com.google.common.collect.Lists;

import eu.jalterel.lobby.Lobby;
import eu.jalterel.lobby.internal.Items;
import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.lobby.internal.settings.Setting;
import eu.jalterel.lobby.internal.settings.SettingPlayer;
import eu.jalterel.stubeapi.bukkit.utils.players.BukkitPlayer;
import eu.jalterel.stubeapi.utils.StubeUtils;

import java.util.Arrays;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerAchievementAwardedEvent;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerEditBookEvent;
import org.bukkit.event.player.PlayerEggThrowEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerShearEntityEvent;
import org.bukkit.event.player.PlayerStatisticIncrementEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.player.PlayerUnleashEntityEvent;

public class PlayerListener implements Listener {

    /**
     * Block types whose use is denied when clicked; the lookup is a linear contains over this
     * list.
     */
    private final List<Material> blocked = Lists.newArrayList();

    public PlayerListener() {
        blocked.addAll(Arrays.asList(
                Material.WORKBENCH,
                Material.BREWING_STAND,
                Material.ENDER_CHEST,
                Material.FURNACE,
                Material.TRAPPED_CHEST,
                Material.JUKEBOX,
                Material.ANVIL,
                Material.ENDER_PORTAL_FRAME,
                Material.ENCHANTMENT_TABLE,
                Material.DISPENSER,
                Material.NOTE_BLOCK,
                Material.LEVER,
                Material.STONE_BUTTON,
                Material.WOOD_BUTTON,
                Material.TRIPWIRE_HOOK,
                Material.HOPPER,
                Material.DROPPER,
                Material.WOODEN_DOOR,
                Material.IRON_DOOR,
                Material.SPRUCE_DOOR,
                Material.BIRCH_DOOR,
                Material.JUNGLE_DOOR,
                Material.ACACIA_DOOR,
                Material.DARK_OAK_DOOR,
                Material.SPRUCE_DOOR,
                Material.WOODEN_DOOR,
                Material.FENCE_GATE,
                Material.SPRUCE_FENCE_GATE,
                Material.BIRCH_FENCE_GATE,
                Material.JUNGLE_FENCE_GATE,
                Material.DARK_OAK_FENCE_GATE,
                Material.ACACIA_FENCE_GATE,
                Material.TRAP_DOOR,
                Material.IRON_TRAPDOOR,
                Material.BEACON,
                Material.CHEST
        ));
    }

    @EventHandler
    public void onPlayerAchievementAwarded(PlayerAchievementAwardedEvent event) {
        event.setCancelled(true);
    }

    @EventHandler
    public void onPlayerAnimation(PlayerAnimationEvent event) {
        event.setCancelled(true);
    }

    @EventHandler
    public void onPlayerArmorStandManipulate(PlayerArmorStandManipulateEvent event) {
        // Only players in Lobby.EDIT_MODE can take or place items on armor stands.
        if (!Lobby.EDIT_MODE.contains(event.getPlayer()))
            event.setCancelled(true);
    }

    @EventHandler
    public void onPlayerBedEnter(PlayerBedEnterEvent event) {
        event.setCancelled(true);
    }

    @EventHandler
    public void onPlayerBucketFill(PlayerBucketFillEvent event) {
        event.setCancelled(true);

        // The item left in hand after the cancelled bucket action is set to the teleporter item.
        event.setItemStack(Items.TELEPORTER);
    }

    @EventHandler
    public void onPlayerBucketEmpty(PlayerBucketEmptyEvent event) {
        event.setCancelled(true);

        event.setItemStack(Items.TELEPORTER);
    }

    @EventHandler
    public void onPlayerDropItem(PlayerDropItemEvent event) {
        event.setCancelled(true);
    }

    @EventHandler
    public void onPlayerEditBook(PlayerEditBookEvent event) {
        event.setCancelled(true);
        event.setSigning(false);
    }

    @EventHandler
    public void onPlayerEggThrow(PlayerEggThrowEvent event) {
        // The egg still flies but hatches nothing, since hatching is off and the hatch count is 0.
        event.setHatching(false);
        event.setNumHatches((byte) 0);
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerInteract(PlayerInteractEvent event) {
        // Physical actions, such as stepping on pressure plates or trampling farmland, are denied
        // before any other check.
        if (event.getAction() == Action.PHYSICAL) {
            event.setCancelled(true);
            event.setUseInteractedBlock(Event.Result.DENY);
            return;
        }

        // Only block clicks reach the list lookup, so getClickedBlock() is non-null here. Clicks
        // in the air or on unlisted blocks pass through untouched.
        if ((event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.LEFT_CLICK_BLOCK) && blocked.contains(event.getClickedBlock().getType())) {
            event.setCancelled(true);
            event.setUseInteractedBlock(Event.Result.DENY);
        }
    }

    @EventHandler
    public void onPlayerItemConsume(PlayerItemConsumeEvent event) {
        event.setCancelled(true);
    }

    @EventHandler
    public void onPlayerItemDamage(PlayerItemDamageEvent event) {
        event.setCancelled(true);
        event.setDamage(0);
    }

    @EventHandler
    public void onPlayerItemHeld(PlayerItemHeldEvent event) {
        Player player = event.getPlayer();
        // The status name doubles as a Sound constant name: a status named "click" is upper-cased
        // to CLICK and played. A name with no matching constant makes Sound.valueOf throw
        // IllegalArgumentException.
        Setting.Status status = SettingPlayer.get(player).getStatus("scrollsound");

        if (status.equals("disabled")) {
            return;
        }

        player.playSound(player.getLocation(), Sound.valueOf(status.getName().toUpperCase()), 10F, 10F);
    }

    @EventHandler
    public void onPlayerPickupItem(PlayerPickupItemEvent event) {
        event.setCancelled(true);

        Player player = event.getPlayer();

        if (event.getItem().hasMetadata("coinbomb")) {
            // The payout is StubeUtils.randomInteger(3, 47) coins, credited to the player's
            // BukkitPlayer account.
            int coins = StubeUtils.randomInteger(3, 47);

            BukkitPlayer.get(player.getUniqueId()).addCoins(coins);
            player.playSound(player.getLocation(), Sound.NOTE_PLING, 100F, 100F);
            player.sendMessage(Messages.PREFIX + "§7Du hast §e" + coins + " Coins §7erhalten§8.");
        }

        // The item entity is removed whether or not it was a coin bomb, so every ground item
        // vanishes on first touch without ever entering the inventory.
        event.getItem().remove();
    }

    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent event) {
        // Every respawn goes to the plugin's spawn, ignoring beds.
        event.setRespawnLocation(Lobby.getPlugin().getSpawn());
    }

    @EventHandler
    public void onPlayerShearEntity(PlayerShearEntityEvent event) {
        event.setCancelled(true);
    }

    @EventHandler
    public void onPlayerStatisticIncrement(PlayerStatisticIncrementEvent event) {
        event.setCancelled(true);
    }

    @EventHandler
    public void onPlayerToggleFlight(PlayerToggleFlightEvent event) {
        Player player = event.getPlayer();

        // Creative, spectator and edit-mode players keep normal flight. For everyone else the
        // toggle is cancelled, so it never starts real flight.
        if (player.getGameMode() == GameMode.CREATIVE || player.getGameMode() == GameMode.SPECTATOR || Lobby.EDIT_MODE.contains(player)) {
            return;
        }

        event.setCancelled(true);

        if (SettingPlayer.get(player).getStatus("doublejump").equals("enabled")) {
            // Turning allow-flight off blocks a second mid-air jump while it stays off. The launch
            // vector is the look direction scaled to length 1.3 with Y forced to 1.1; looking
            // level along +X gives (1.3, 1.1, 0).
            player.setAllowFlight(false);
            player.setVelocity(player.getLocation().getDirection().normalize().multiply(1.3D).setY(1.1D));

            player.playSound(player.getLocation(), Sound.ENDERDRAGON_WINGS, 30F, 30F);
        }
    }

    @EventHandler
    public void onPlayerToggleSneak(PlayerToggleSneakEvent event) {
        Player player = event.getPlayer();
        // The passenger is typically a player stacked on via the entity-click handler.
        Entity passenger = player.getPassenger();

        if (passenger != null) {
            passenger.leaveVehicle();
            // The passenger is thrown forward at 1.5 times the look direction with Y set to 1;
            // looking level along +Z gives (0, 1, 1.5).
            passenger.setVelocity(player.getLocation().getDirection().multiply(1.5D).setY(1D));
        }
    }

    @EventHandler
    public void onPlayerUnleashEntity(PlayerUnleashEntityEvent event) {
        event.setCancelled(true);
    }
}
