package eu.jalterel.lobby.internal.player;

import com.google.common.collect.Maps;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;

import eu.jalterel.lobby.Lobby;
import eu.jalterel.lobby.internal.gadgets.buyable.GadgetPlayer;
import eu.jalterel.stubeapi.utils.db.MongoUtils;

import java.util.Map;

import org.bson.Document;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Per-player lobby state; instances are cached per Player object until the player leaves.
 */
public class LobbyPlayer {

	private static final Map<Player, LobbyPlayer> LOBBY_PLAYERS = Maps.newHashMap();

	private final Player player;

	private GadgetPlayer gadgetPlayer;
	private int lotteryTickets;

	private LobbyPlayer(Player player) {
		this.player = player;
		this.lotteryTickets = this.findLotteryTickets();
		this.gadgetPlayer = GadgetPlayer.create(player);
	}

	/**
	 * Loads from the database synchronously on first access for a player; later calls return the
	 * cached instance.
	 */
	public static LobbyPlayer get(Player player) {
		if (LOBBY_PLAYERS.containsKey(player)) {
			return LOBBY_PLAYERS.get(player);
		}
		LobbyPlayer lobbyPlayer = new LobbyPlayer(player);
		LOBBY_PLAYERS.put(player, lobbyPlayer);
		return lobbyPlayer;
	}

	/**
	 * Drops the cached state of a player who left.
	 */
	public static void remove(Player player) {
		LOBBY_PLAYERS.remove(player);
	}

	public void addLotteryTicket() {
		this.lotteryTickets++;
		this.update();
	}

	public void removeLotteryTicket() {
		// No lower bound is enforced, so the count can go negative if called with zero tickets.
		this.lotteryTickets--;
		this.update();
	}

	private int findLotteryTickets() {
		Document document = Lobby.getPlugin().getPlayers().find(Filters.eq("uniqueId", this.player.getUniqueId().toString())).first();
		if (document == null) {
			return 0;
		} else {
			// A stored document without a "lottery-tickets" field counts as 0 tickets.
			return document.getInteger("lottery-tickets", 0);
		}
	}

	public void update() {
		Lobby plugin = Lobby.getPlugin();
		// The write runs off the main thread, so it stores whatever ticket count exists when the
		// task executes, not necessarily the count at the time of the call. Writes run one at a
		// time, so a second write finds the document that the first inserted.
		Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
			String uniqueId = this.player.getUniqueId().toString();
			MongoCollection<Document> collection = plugin.getPlayers();
			synchronized (LobbyPlayer.class) {
				if (MongoUtils.exists(collection, "uniqueId", uniqueId)) {
					MongoUtils.update(collection, "uniqueId", uniqueId, new Document("lottery-tickets", this.lotteryTickets));
				} else {
					MongoUtils.insert(collection, new Document("uniqueId", uniqueId).append("lottery-tickets", this.lotteryTickets));
				}
			}
		});
	}

	public Player getPlayer() {
		return this.player;
	}

	public GadgetPlayer getGadgetPlayer() {
		return this.gadgetPlayer;
	}

	public int getLotteryTickets() {
		return this.lotteryTickets;
	}

	public void setGadgetPlayer(GadgetPlayer gadgetPlayer) {
		this.gadgetPlayer = gadgetPlayer;
	}
}
