/*
 * Keeps the animated blocks in a MongoDB collection and in an in-memory list loaded from it when
 * the class is first used. create and delete change both the collection and the list on a
 * scheduler thread, so callers get results later. list and teleport read the collection instead of
 * the list. getAnimatedBlocks hands out the live list itself.
 */
package eu.jalterel.lobby.internal.animatedblocks;

import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.Sorts;

import eu.jalterel.lobby.Lobby;
import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.stubeapi.bukkit.BukkitCore;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.bson.Document;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class AnimatedBlockHandler {

    private static MongoCollection<Document> collection = BukkitCore.getCore().getBukkit().getMongoManager().getDatabase().getCollection("lobby-animatedblocks");

    /**
     * This query runs on whichever thread first touches the class and blocks that thread until all
     * stored documents are read.
     */
    private static final List<AnimatedBlock> animatedBlocks = StreamSupport.stream(collection.find().spliterator(), false)
            .map(AnimatedBlock::deserialize).collect(Collectors.toCollection(CopyOnWriteArrayList::new));

    /**
     * An id that is not in the collection ends the task without touching the list.
     */
    public static void delete(int id) {
        Bukkit.getScheduler().runTaskAsynchronously(Lobby.getPlugin(), () -> {
            Document document = collection.find(Filters.eq("id", id)).first();
            if (document == null) return;

            // The cache is a copy-on-write list, so the main thread may iterate it while this
            // async thread changes it.
            animatedBlocks.removeIf(animatedBlock -> animatedBlock.getId() == id);
            collection.deleteOne(Filters.eq("id", id));
        });
    }

    /**
     * Unlike the other methods, this queries on the caller's thread and calls the consumer before
     * returning, with the ids in the collection's natural order.
     */
    public static void list(Consumer<List<Integer>> consumer) {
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
            // A center in another world is not teleported to; the player only gets a message
            // naming that world.
            if (player.getWorld().equals(location.getWorld())) {
                // The teleport runs on the main thread, as the server requires.
                Bukkit.getScheduler().runTask(Lobby.getPlugin(), () -> {
                    player.teleport(location);
                    player.playSound(player.getLocation(), Sound.ENDERMAN_TELEPORT, 10, 10);
                });
            } else {
                player.sendMessage(Messages.PREFIX + "§7Um dich teleportieren zu können§8, §7musst du auf Welt §e" + location.getWorld().getName() + " §7sein§8!");
            }
        });
    }

    public static void create(Location location, Consumer<Integer> consumer) {
        Bukkit.getScheduler().runTaskAsynchronously(Lobby.getPlugin(), () -> {
            // The new id is the highest stored id plus 1, or 0 when the collection is empty;
            // creates run one at a time, so two of them never pick the same id.
            synchronized (AnimatedBlockHandler.class) {
                Document document = collection.find().sort(Sorts.descending("id")).first();
                // With ids 0, 1 and 4 stored, the highest is 4, so the new id is 5.
                int id = document == null ? 0 : document.getInteger("id") + 1;

                AnimatedBlock animatedBlock = new AnimatedBlock(id, location);
                animatedBlocks.add(animatedBlock);
                collection.insertOne(animatedBlock.toDocument());
                // The consumer runs on the async thread while the lock is still held.
                consumer.accept(id);
            }
        });
    }

    /**
     * Callers get the cache itself, not a copy; iterating it sees a snapshot taken when the
     * iteration starts.
     */
    public static List<AnimatedBlock> getAnimatedBlocks() {
        return animatedBlocks;
    }
}
