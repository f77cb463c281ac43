// Replacement for the network core library (eu.jalterel.stubeapi): a network player: coins, force tokens and auto-nick, kept in the "users" collection.
package eu.jalterel.stubeapi.bukkit.utils.players;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.mongodb.client.MongoCollection;

import de.dytanic.cloudnet.api.CloudAPI;
import de.dytanic.cloudnet.lib.player.permission.PermissionGroup;

import org.bson.Document;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import eu.jalterel.stubeapi.bukkit.BukkitCore;
import eu.jalterel.stubeapi.bukkit.utils.events.CoinsUpdateEvent;
import eu.jalterel.stubeapi.utils.db.MongoUtils;

public class BukkitPlayer {

    private static final Map<UUID, BukkitPlayer> PLAYERS = new ConcurrentHashMap<>();

    private final UUID uniqueId;
    private final User user;

    private BukkitPlayer(UUID uniqueId) {
        this.uniqueId = uniqueId;
        Document document = MongoUtils.get(collection(), "uniqueId", uniqueId.toString());
        if (document == null) {
            this.user = new User(0, 0, false);
            MongoUtils.insert(collection(), toDocument());
        } else {
            this.user = new User(((Number) document.get("coins")).intValue(), ((Number) document.get("forceTokens")).intValue(), document.getBoolean("autoNick"));
        }
    }

    /**
     * The cached player, loaded from the database (or created there) on first use.
     */
    public static BukkitPlayer get(UUID uniqueId) {
        return PLAYERS.computeIfAbsent(uniqueId, BukkitPlayer::new);
    }

    public User getUser() {
        return user;
    }

    public boolean hasCoins(int amount) {
        return user.coins >= amount;
    }

    public void addCoins(int amount) {
        user.coins += amount;
        coinsChanged();
    }

    public void removeCoins(int amount) {
        user.coins -= amount;
        coinsChanged();
    }

    public void updateUser() {
        MongoUtils.update(collection(), "uniqueId", uniqueId.toString(), toDocument());
    }

    /**
     * The highest CloudNet group as its colour code and name, e.g. "§4Admin".
     */
    public String getRankDisplayname() {
        CloudAPI api = CloudAPI.getInstance();
        PermissionGroup group = api.getOnlinePlayer(uniqueId).getPermissionEntity().getHighestPermissionGroup(api.getPermissionPool());
        return group.getDisplay().substring(0, 2) + group.getName();
    }

    private void coinsChanged() {
        updateUser();
        Player player = Bukkit.getPlayer(uniqueId);
        if (player != null) {
            Bukkit.getPluginManager().callEvent(new CoinsUpdateEvent(player));
        }
    }

    private Document toDocument() {
        return new Document("uniqueId", uniqueId.toString())
                .append("coins", user.coins)
                .append("forceTokens", user.forceTokens)
                .append("autoNick", user.autoNick);
    }

    private static MongoCollection<Document> collection() {
        return BukkitCore.getCore().getBukkit().getMongoManager().getDatabase().getCollection("users");
    }

    public static class User {

        private int coins;
        private int forceTokens;
        private boolean autoNick;

        private User(int coins, int forceTokens, boolean autoNick) {
            this.coins = coins;
            this.forceTokens = forceTokens;
            this.autoNick = autoNick;
        }

        public int getCoins() {
            return coins;
        }

        public int getForceTokens() {
            return forceTokens;
        }

        public void setForceTokens(int forceTokens) {
            this.forceTokens = forceTokens;
        }

        public boolean isAutoNick() {
            return autoNick;
        }

        public void setAutoNick(boolean autoNick) {
            this.autoNick = autoNick;
        }
    }
}
