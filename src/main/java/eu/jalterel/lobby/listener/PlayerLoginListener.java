/*
 * Prepares a player across the three join stages, in the order the server fires them. At login,
 * the LobbyPlayer and SettingPlayer records are fetched off the main thread. At spawn-location
 * time, the saved settings choose visibility, player time and the spawn point. At join, the player
 * gets a fixed survival state, the join inventory, a scoreboard, reapplied gadgets outside a
 * silent hub, and every registered NPC.
 */
package eu.jalterel.lobby.listener;

import de.dytanic.cloudnet.api.CloudAPI;

import eu.jalterel.lobby.Lobby;
import eu.jalterel.lobby.internal.Inventories;
import eu.jalterel.lobby.internal.PlayerHider;
import eu.jalterel.lobby.internal.player.LobbyPlayer;
import eu.jalterel.lobby.internal.player.Scoreboard;
import eu.jalterel.lobby.internal.settings.SettingPlayer;

import me.jalterel.npc.NPCLib;
import me.jalterel.npc.internal.NPC;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.spigotmc.event.player.PlayerSpawnLocationEvent;

public class PlayerLoginListener implements Listener {

    @EventHandler
    public void onPlayerLogin(PlayerLoginEvent event) {
        Player player = event.getPlayer();

        // The lookups run on a scheduler worker, so any loading inside them does not hold up the
        // login.
        Bukkit.getScheduler().runTaskAsynchronously(Lobby.getPlugin(), () -> {
            LobbyPlayer.get(player); // init LobbyPlayer
            SettingPlayer.get(player); // init SettingPlayer
        });
    }

    @EventHandler
    public void onPlayerSpawnLocation(PlayerSpawnLocationEvent event) {
        Player player = event.getPlayer();

        SettingPlayer settingPlayer = SettingPlayer.get(player);

        // Visibility is applied before the player appears in the world, using their "hider" status
        // for what they see.
        PlayerHider.hide(player, settingPlayer.getStatus("hider"));
        PlayerHider.hideForOther(player);

        // A "night" setting gives 14000 ticks and anything else gives 1000. Because relative is
        // true, this is an offset from the world time, so the clock keeps advancing.
        long time = settingPlayer.getStatus("playtime").equals("night") ? 14000L : 1000L;
        player.setPlayerTime(time, true);

        Location location = Lobby.getPlugin().getSpawn();

        // The last saved location is used only when the setting asks for it and one exists;
        // otherwise the plugin spawn stays.
        if (settingPlayer.getStatus("spawnlocation").equals("last")) {
            Location lastLocation = settingPlayer.getLastLocation();

            if (lastLocation != null) {
                location = lastLocation;
            }
        }

        event.setSpawnLocation(location);
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        event.setJoinMessage(null);

        Player player = event.getPlayer();

        player.setGameMode(GameMode.SURVIVAL);
        player.setFoodLevel(20);
        // A max health of 6 is three hearts. Health is set after the max so that it fills the new
        // cap.
        player.setMaxHealth(6.0D);
        player.setHealth(player.getMaxHealth());

        PlayerHider.hide(player);
        Inventories.loadJoinInventory(player);

        player.getActivePotionEffects().forEach(effect -> player.removePotionEffect(effect.getType()));
        player.getWorld().spigot().playEffect(player.getLocation(), Effect.LAVA_POP, 1, 1, 1F, 1F, 1F, 1F, 64, 25);
        player.playSound(player.getLocation(), Sound.LEVEL_UP, 16F, 1000F);
        // The level number shows the network's registered player count, alongside a full
        // experience bar.
        player.setLevel(CloudAPI.getInstance().getRegisteredPlayerCount());
        player.setExp(1F);

        Scoreboard.init(player);

        // Scoreboard.init runs for every player, but the subtitle and the reapplying of active
        // gadgets are skipped on a silent hub. Each saved gadget is reselected with false as the
        // last argument.
        if (!Lobby.isSilentHub()) {
            Scoreboard.setSubtitle(player);

            LobbyPlayer.get(player).getGadgetPlayer().getActiveGadgets().forEach((category, gadget) -> {
                category.getSelectable().select(gadget, player, false);
            });
        }

        // Each stored NPC is shown to the joining player through the NPC library's handler.
        NPC.NPC_MAP.values().forEach(npc -> {
            NPCLib.getInstance().getHandler().show(player, npc);
        });
    }
}
