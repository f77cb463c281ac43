/*
 * Holds each player's chosen status per setting and their last location, cached per Player object
 * and mirrored in the lobby-settings Mongo collection. get returns the cached object or loads it
 * through fetch, which either reads an existing document or creates defaults and inserts them.
 * setStatus applies the choice in game, stores it and triggers an asynchronous write;
 * setLastLocation saves the same way.
 */
package eu.jalterel.lobby.internal.settings;

import com.google.common.collect.Maps;
import com.mongodb.client.MongoCollection;

import eu.jalterel.lobby.Lobby;
import eu.jalterel.lobby.internal.PlayerHider;
import eu.jalterel.stubeapi.bukkit.BukkitCore;
import eu.jalterel.stubeapi.utils.db.MongoUtils;

import java.util.Map;
import java.util.UUID;

import org.bson.Document;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class SettingPlayer {

	private static final Map<Player, SettingPlayer> SETTING_PLAYERS = Maps.newHashMap();
	/**
	 * Resolved once when the class loads, from the core's Mongo database.
	 */
	private static MongoCollection<Document> collection = BukkitCore.getCore().getBukkit().getMongoManager().getDatabase().getCollection("lobby-settings");

	private final UUID uniqueId;
	/**
	 * Keyed by the Setting objects held in Setting.getSettings, so lookups use those same
	 * instances.
	 */
	private final Map<Setting, Setting.Status> settings = Maps.newHashMap();
	private Location lastLocation;

	public static SettingPlayer get(Player player) {
		if (SETTING_PLAYERS.containsKey(player)) {
			return SETTING_PLAYERS.get(player);
		} else {
			SettingPlayer settingPlayer = fetch(player.getUniqueId());
			SETTING_PLAYERS.put(player, settingPlayer);
			return settingPlayer;
		}
	}

	/**
	 * Drops the cached settings of a player who left.
	 */
	public static void remove(Player player) {
		SETTING_PLAYERS.remove(player);
	}

	private static SettingPlayer fetch(UUID uniqueId) {
		Document document = MongoUtils.get(collection, "uniqueId", uniqueId.toString());
		SettingPlayer settingPlayer = new SettingPlayer(uniqueId);

		if (document == null) {
			// A first-time player gets the first status of every setting, and these defaults are
			// inserted at once.
			Setting.getSettings().values().forEach(setting -> settingPlayer.settings.put(setting, setting.getStatuses().get(0)));

			MongoUtils.insert(collection, settingPlayer.toDocument());
		} else {
			if (document.containsKey("last-location")) {
				settingPlayer.lastLocation = Location.deserialize(document.get("last-location", Map.class));
			}

			// Each document key that names a loaded setting, ignoring case, is read as a status
			// name; keys such as uniqueId and last-location are passed over unless a setting has
			// that name. An unknown stored status falls back to the setting's first one.
			document.keySet().forEach(key -> {
				Setting setting = Setting.getSettings().get(key.toLowerCase());
				if (setting != null) {
					Setting.Status status = setting.getStatuses()
							.stream()
							.filter(s -> s.getName().equalsIgnoreCase(document.getString(key).toLowerCase()))
							.findFirst()
							.orElse(setting.getStatuses().get(0));
					if (status != null) {
						settingPlayer.settings.put(setting, status);
					}
				}
			});
		}

		return settingPlayer;
	}

	public void setStatus(Setting setting, Setting.Status status) {
		if (setting.equals("playtime")) {
			// A night status sets player time 14000, any other playtime status 1000; the true flag
			// keeps the time relative to the world's time.
			Bukkit.getPlayer(this.uniqueId).setPlayerTime(status.equals("night") ? 14000 : 1000, true);
		} else if (setting.equals("hider")) {
			PlayerHider.hide(Bukkit.getPlayer(this.uniqueId), status);
		}

		this.settings.put(setting, status);
		this.update();
	}

	public Setting.Status getStatus(Setting setting) {
		return this.settings.get(setting);
	}

	public Setting.Status getStatus(String setting) {
		// Looks the name up in lower case; an unknown setting name gives null.
		return this.settings.get(Setting.getSettings().get(setting.toLowerCase()));
	}

	public void setLastLocation(Location lastLocation) {
		this.lastLocation = lastLocation;
		this.update();
	}

	/**
	 * Each setting is stored as its name mapped to the status name, beside uniqueId and the
	 * optional serialized last location.
	 */
	private Document toDocument() {
		Document document = new Document("uniqueId", this.uniqueId.toString());

		this.settings.forEach((setting, status) -> document.append(setting.getName(), status.getName()));

		if (this.lastLocation != null) {
			document.append("last-location", this.lastLocation.serialize());
		}

		return document;
	}

	/**
	 * Updates the existing document by uniqueId; the insert in fetch must have run first. The
	 * document is built on the calling thread, so the write never reads the map while it changes.
	 */
	private void update() {
		Document document = this.toDocument();
		Bukkit.getScheduler()
				.runTaskAsynchronously(Lobby.getPlugin(), () -> MongoUtils.update(collection, "uniqueId", this.uniqueId.toString(), document));
	}

	public SettingPlayer(UUID uniqueId) {
		this.uniqueId = uniqueId;
	}

	protected Map<Setting, Setting.Status> getSettings() {
		return this.settings;
	}

	public Location getLastLocation() {
		return this.lastLocation;
	}
}
