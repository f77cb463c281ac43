/*
 * Builds and refreshes each lobby player's sidebar. init registers a wrapper for the player and
 * adds the social-media, coin, server and rank lines. updateCoins and updateAdvertise later
 * rewrite single lines by index. The social-media table and the chosen media keys are static state
 * shared by all players, so one updateAdvertise call changes the sidebar of every online player at
 * once. setSubtitle separately shows the player's first-login date through LabyMod.
 */
package eu.jalterel.lobby.internal.player;

import com.google.common.collect.Maps;

import de.dytanic.cloudnet.api.CloudAPI;

import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.stubeapi.bukkit.utils.LabyModUtils;
import eu.jalterel.stubeapi.bukkit.utils.players.BukkitPlayer;
import eu.jalterel.stubeapi.bukkit.utils.players.ScoreboardWrapper;
import eu.jalterel.stubeapi.utils.StubeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Scoreboard {

	/**
	 * Formats the first-login timestamp in setSubtitle; the one static instance serves every call.
	 */
	private static final SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyy");
	/**
	 * Maps a medium name to its coloured display text; its keys are the pool that updateAdvertise
	 * and getRandomSocialMedia draw from.
	 */
	private static final Map<String, String> socialMedia = Maps.newHashMap();
	private static String scoreboardMedia = "Twitter";
	private static String subtitleMedia = "Webseite";

	static {
		socialMedia.put("Twitter", "§b@ExampleNetwork");
		socialMedia.put("Instagram", "§d@ExampleNetwork");
		socialMedia.put("Webseite", "§3network.example");
		socialMedia.put("TeamSpeak", "§9network.example");
		socialMedia.put("Discord", "§5#INVITE_CODE");
		socialMedia.put("Hoster", "§bhoster.example");
	}

	/**
	 * Must run for a player before updateCoins or updateAdvertise reach them, since those only
	 * fetch the wrapper registered here and rewrite its lines by index.
	 */
	public static void init(Player player) {
		ScoreboardWrapper.register(player);
		ScoreboardWrapper wrapper = ScoreboardWrapper.get(player);
		BukkitPlayer bukkitPlayer = BukkitPlayer.get(player.getUniqueId());

		wrapper.addScore(Messages.get("scoreboard.socialMedia.name", "§7Twitter"), Messages.get("scoreboard.socialMedia.value", "§e@ExampleNetwork"));
		// Commas in the formatted coin text become dots, so a value rendered as 1,250 shows as
		// 1.250.
		wrapper.addScore(
				Messages.get("scoreboard.coins.name"),
				Messages.get("scoreboard.coins.value", BukkitPlayer.get(player.getUniqueId()).getUser().getCoins()).replaceAll(",", ".")
		);
		wrapper.addScore(Messages.get("scoreboard.server.name"), Messages.get("scoreboard.server.value", CloudAPI.getInstance().getServerId()));
		wrapper.addScore(Messages.get("scoreboard.rank.name"), Messages.get("scoreboard.rank.value", bukkitPlayer.getRankDisplayname()));
	}

	/**
	 * Index 4 has to be the line where init placed the coins, or another line gets overwritten.
	 */
	public static void updateCoins(Player player) {
		ScoreboardWrapper.get(player).updateScore(4, Messages.get("scoreboard.coins.value", BukkitPlayer.get(player.getUniqueId()).getUser().getCoins()).replaceAll(",", "."));
	}

	public static void updateAdvertise() {
		// Both keys are drawn independently, so they may differ or coincide.
		scoreboardMedia = StubeUtils.getRandomObjectFrom(socialMedia.keySet());
		subtitleMedia = StubeUtils.getRandomObjectFrom(socialMedia.keySet());

		String title = Messages.get("scoreboard.socialMedia.name", scoreboardMedia);
		String subtitle = Messages.get("scoreboard.socialMedia.value", socialMedia.get(scoreboardMedia));

		// The same title and value go to every online player, at indices 2 and 1.
		Bukkit.getOnlinePlayers().forEach(player -> {
			ScoreboardWrapper wrapper = ScoreboardWrapper.get(player);
			wrapper.updateScore(2, title);
			wrapper.updateScore(1, subtitle);
		});
	}

	public static Map.Entry<String, String> getRandomSocialMedia() {
		// The entry comes from the live map's entry set.
		return StubeUtils.getRandomObjectFrom(socialMedia.entrySet());
	}

	public static void setSubtitle(Player player) {
		LabyModUtils.setSubtitle(player, 1.2, new String[] { "§7Erster Login §8➜ §e" + sdf.format(new Date(CloudAPI.getInstance().getOnlinePlayer(player.getUniqueId()).getFirstLogin())) });
	}

	public static Map<String, String> getSocialMedia() {
		return socialMedia;
	}

	public static String getSubtitleMedia() {
		return subtitleMedia;
	}

}
