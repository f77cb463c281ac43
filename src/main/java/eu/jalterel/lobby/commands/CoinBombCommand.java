/*
 * Admin command that charges the player 2500 coins, sets off an explosion at their feet, scatters
 * 30 to 50 gold nuggets tagged with "coinbomb" metadata and announces the block coordinates to
 * everyone online. The checks run in this order: is the sender a player, has the permission, is
 * this not a silent hub, has the coins, is not on cooldown. Only after all of these pass are the
 * player put on cooldown and the coins removed. A delayed task takes the player off the cooldown
 * list.
 */
package eu.jalterel.lobby.commands;

import com.google.common.collect.Lists;

import eu.jalterel.lobby.Lobby;
import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.stubeapi.bukkit.utils.players.BukkitPlayer;
import eu.jalterel.stubeapi.utils.StubeMessages;
import eu.jalterel.stubeapi.utils.StubeUtils;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class CoinBombCommand implements CommandExecutor {

    private final ItemStack item = new ItemStack(Material.GOLD_NUGGET);
    private final MetadataValue value = new FixedMetadataValue(Lobby.getPlugin(), "true");
    /**
     * Players who used the bomb in the last 50 ticks, matched by Player reference.
     */
    private final List<Player> cooldown = Lists.newArrayList();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            if (sender.hasPermission("pluginstube.admin")) {
                final Player player = (Player) sender;

                if (Lobby.isSilentHub()) {
                    player.sendMessage(Messages.NOT_ON_SILENT_HUB);
                    return true;
                }

                BukkitPlayer bukkitPlayer = BukkitPlayer.get(player.getUniqueId());

                // The bomb costs 2500 coins, removed below.
                if (!bukkitPlayer.hasCoins(2500)) {
                    player.sendMessage(StubeMessages.NO_COINS);
                    return true;
                }

                // The cooldown lasts 50 ticks, about 2.5 seconds at 20 ticks per second. It is
                // cleared by the delayed task below, on the main thread like every other use.
                if (cooldown.contains(player)) {
                    player.sendMessage(Messages.COOLDOWN);
                    return true;
                }

                // Added before the coins are removed, so a second call in the same window stops at
                // the cooldown check.
                cooldown.add(player);

                bukkitPlayer.removeCoins(2500);

                Location loc = player.getLocation();

                // Power 3 with the fire flag false, so the explosion sets no fire.
                loc.getWorld().createExplosion(loc, 3f, false);

                for (int i = 0; i < StubeUtils.randomInteger(30, 50); i++) {
                    // Each nugget starts a quarter block above the player's position; a clone is
                    // used, so loc itself stays unchanged for the announcement.
                    spawnItem(loc.clone().add(0, 0.25F, 0));
                }

                Bukkit.getOnlinePlayers().forEach(onlinePlayer -> {
                    // Played at each listener's own location, so every player hears it at volume
                    // 10 and pitch 2 wherever they stand.
                    onlinePlayer.playSound(onlinePlayer.getLocation(), Sound.WITHER_SPAWN, 10, 2);
                    onlinePlayer.sendMessage(Messages.PREFIX + "§e§lEINE COINBOMBE EXPLODIERT BEI §a§l" + loc.getBlockX() + " " + loc.getBlockY() + " " + loc.getBlockZ());
                });

                new BukkitRunnable() {
                    @Override
                    public void run() {
                        cooldown.remove(player);
                    }
                }.runTaskLater(Lobby.getPlugin(), 50L);

            } else {
                sender.sendMessage(StubeMessages.NO_PERM);
                return true;
            }
        } else {
            sender.sendMessage(Messages.PREFIX + "§cDu musst ein Spieler sein§8!");
        }
        return true;
    }

    /**
     * Drops one nugget and launches it with a random sideways velocity and a fixed upward push.
     */
    private void spawnItem(Location location) {
        Item dropItem = location.getWorld().dropItem(location, new ItemStack(Material.GOLD_NUGGET));

        // The "coinbomb" metadata key lets other code tell these drops apart from ordinary
        // nuggets.
        dropItem.setMetadata("coinbomb", new FixedMetadataValue(Lobby.getPlugin(), "true"));

        Vector vector = new Vector();

        // A difference of two randoms lies in (-1, 1), and scaling it by a third random in [0, 1)
        // pulls values toward zero. Example: (0.8 - 0.2) * 0.5 = 0.3.
        vector.setX((Math.random() - Math.random()) * Math.random());
        vector.setZ((Math.random() - Math.random()) * Math.random());
        // A fixed 0.5 upward, so every nugget rises the same amount while the sideways spread
        // varies.
        vector.setY(0.5);

        dropItem.setVelocity(vector);
    }
}
