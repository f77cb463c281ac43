package eu.jalterel.lobby.internal.animatedblocks;

import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.Sorts;

import eu.jalterel.lobby.Lobby;
import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.stubeapi.bukkit.BukkitCore;

import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.bson.Document;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class AnimatedBlockHandler {

    /**
     * The stored blocks are loaded once, when the class initialises.
     */
    private static MongoCollection<Document> collection = BukkitCore.getCore().getBukkit().getMongoManager().getDatabase().getCollection("lobby-animatedblocks");

    private static final List<AnimatedBlock> animatedBlocks = StreamSupport.stream(collection.find().spliterator(), false)
            .map(AnimatedBlock::deserialize).collect(Collectors.toList());

    public static void delete(int id) {
        Bukkit.getScheduler().runTaskAsynchronously(Lobby.getPlugin(), () -> {
            Document document = collection.find(Filters.eq("id", id)).first();
            if (document == null) return;

            // The cache list is changed from an async thread while getAnimatedBlocks hands out the
            // same list.
            animatedBlocks.removeIf(animatedBlock -> animatedBlock.getId() == id);
            collection.deleteOne(Filters.eq("id", id));
        });
    }

    public static void list(Consumer<List<Integer>> consumer) {
        // This queries the database on the caller's thread and reads ids straight from the
        // documents, not from the cache.
        consumer.accept(StreamSupport.stream(collection.find().spliterator(), false)
                .map(document -> document.getInteger("id")).collect(Collectors.toList()));
    }

    public static void teleport(Player player, int id) {
        Bukkit.getScheduler().runTaskAsynchronously(Lobby.getPlugin(), () -> {
            Document document = collection.find(Filters.eq("id", id)).first();
            if (document == null) {
                player.sendMessage(Messages.PREFIX + "§cEs existiert keine Fontäne unter der Id §e" + id + "§8!");
                return;
            }

            Location location = AnimatedBlock.deserialize(document).getCenter();
            if (player.getWorld().equals(location.getWorld())) {
                player.teleport(location);
                player.playSound(player.getLocation(), Sound.ENDERMAN_TELEPORT, 10, 10);
            } else {
                player.sendMessage(Messages.PREFIX + "§7Um dich teleportieren zu können§8, §7musst du auf Welt §e" + location.getWorld().getName() + " §7sein§8!");
            }
        });
    }

    public static void create(Location location, Consumer<Integer> consumer) {
        Bukkit.getScheduler().runTaskAsynchronously(Lobby.getPlugin(), () -> {
            // The new id is the highest stored id plus 1, or 0 when the collection is empty; two
            // creates running at the same time can pick the same id.
            Document document = collection.find().sort(Sorts.descending("id")).first();
            int id = document == null ? 0 : document.getInteger("id") + 1;

            AnimatedBlock animatedBlock = new AnimatedBlock(id, location);
            animatedBlocks.add(animatedBlock);
            collection.insertOne(animatedBlock.toDocument());
            // The consumer is called on the async thread after the insert has finished.
            consumer.accept(id);
        });
    }

    public static List<AnimatedBlock> getAnimatedBlocks() {
        return animatedBlocks;
    }
}
