/*
 * Applies each player's hider setting to who they can see, through Bukkit's per-viewer show and
 * hide calls. hide updates what one viewer sees of everyone online. hideForOther updates how one
 * player appears to every online viewer, reading each viewer's own setting. Both follow the same
 * rules.
 */
package eu.jalterel.lobby.internal;

import eu.jalterel.lobby.internal.settings.Setting;
import eu.jalterel.lobby.internal.settings.SettingPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerHider {

    public static void hide(Player player) {
        hide(player, SettingPlayer.get(player).getStatus("hider"));
    }

    public static void hide(Player player, Setting.Status status) {
        // Lowercasing makes the status match regardless of case. vip and team show only players
        // holding pluginstube.hider.vip or pluginstube.hider.team, none hides everyone, and any
        // other name shows everyone.
        String type = status.getName().toLowerCase();
        switch (type) {
            case "vip":
            case "team":
                Bukkit.getOnlinePlayers().forEach(onlinePlayer -> {
                    if (onlinePlayer.hasPermission("pluginstube.hider." + type)) {
                        player.showPlayer(onlinePlayer);
                    } else {
                        player.hidePlayer(onlinePlayer);
                    }
                });
                break;
            case "none":
                Bukkit.getOnlinePlayers().forEach(player::hidePlayer);
                break;
            default:
                Bukkit.getOnlinePlayers().forEach(player::showPlayer);
                break;
        }
    }

    public static void hideForOther(Player player) {
        Bukkit.getOnlinePlayers().forEach(all -> {
            Setting.Status hider = SettingPlayer.get(all).getStatus("hider");
            String type = hider.getName().toLowerCase();
            if (type.equals("none")) {
                all.hidePlayer(player);
            } else if (type.equals("vip") || type.equals("team")) {
                if (player.hasPermission("pluginstube.hider." + type)) {
                    all.showPlayer(player);
                } else {
                    all.hidePlayer(player);
                }
            } else {
                all.showPlayer(player);
            }
        });
    }
}
