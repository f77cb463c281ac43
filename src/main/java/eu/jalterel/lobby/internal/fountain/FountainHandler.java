package eu.jalterel.lobby.internal.fountain;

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

/**
 * This class manages the whole {@link Fountain} framework, which means the
 * originating {@link Fountain} class depends a lot of the {@link FountainHandler}
 * which takes care of the entire data itself and acts like a global method handler.
 *
 */
public class FountainHandler {

    /**
     * A list of all available fountains on the server. They will be cached in run-time
     * and will be inserted as well as removed directly in the database.
     */
    private static final List<Fountain> fountains;

    /* The database collection where the data will be stored. */
    private static MongoCollection<Document> collection = BukkitCore.getCore().getBukkit().getMongoManager().getDatabase().getCollection("lobby-fountains");

    /* Load all fountains stored in the database into the cache. */
    static {
        // Runs once on first use of the class and reads every stored fountain; later changes go
        // through create and delete, which update this cache as well. The list is copy-on-write,
        // so the main thread may iterate it while their async tasks change it.
        fountains = StreamSupport.stream(collection.find().spliterator(), false).map(Fountain::deserialize).collect(Collectors.toCollection(CopyOnWriteArrayList::new));
    }

    /**
     * This method is used to delete a fountain, which means
     * the data will be deleted in the database and from the
     * cache as well.
     *
     * @param id The id of the fountain to delete.
     */
    public static void delete(int id) {
        Bukkit.getScheduler().runTaskAsynchronously(Lobby.getPlugin(), () -> {
            // The lookup reaches the database on an async thread; an id that is not stored ends
            // the task without touching the cache.
            Document document = collection.find(Filters.eq("id", id)).first();
            if (document == null) return;
            // The cache entry is removed before the database entry, and both use the same id
            // filter.
            fountains.removeIf((fountain) -> fountain.getId() == id);
            collection.deleteOne(Filters.eq("id", id));
        });
    }

    /**
     * This method is used to access the ids of all {@link Fountain}s which are
     * currently stored in the database.
     *
     * @param consumer The consumer, the list of fountain ids will be transferred to.
     */
    public static void list(Consumer<List<Integer>> consumer) {
        // Unlike the other methods this queries the database on the calling thread and hands the
        // ids to the consumer synchronously.
        consumer.accept(StreamSupport.stream(collection.find().spliterator(), false)
                .map(document -> document.getInteger("id")).collect(Collectors.toList()));
    }

    /**
     * This method teleports a given player to a fountain.
     *
     * @param player The player to teleport.
     * @param id The id of the fountain to teleport to.
     */
    public static void teleport(Player player, int id) {
        Bukkit.getScheduler().runTaskAsynchronously(Lobby.getPlugin(), () -> {
            Document document = collection.find(Filters.eq("id", id)).first();
            if (document == null) {
                // Sent from the async task, so the player gets this message off the main thread.
                player.sendMessage(Messages.PREFIX + "§cEs existiert keine Fontäne unter der Id §e" + id + "§8!");
                return;
            }

            Location location = Fountain.deserialize(document).getLocation();
            // Teleport is refused across worlds; the player must already be in the fountain's
            // world.
            if (!player.getWorld().equals(location.getWorld())) {
                player.sendMessage(Messages.PREFIX + "§7Um dich teleportieren zu können§8, §7musst du auf Welt §e" + location.getWorld().getName() + " §7sein§8!");
                return;
            }

            // The teleport runs on the main thread, as the server requires.
            Bukkit.getScheduler().runTask(Lobby.getPlugin(), () -> {
                player.teleport(location);
                player.playSound(player.getLocation(), Sound.ENDERMAN_TELEPORT, 10, 10);
            });
        });
    }

    /**
     * This method is used to create a fountain in the given location.
     * The id is the highest stored id plus one.
     *
     * @param location The location of the fountain.
     * @param consumer The consumer, the id of the new fountain will be transferred to.
     */
    public static void create(Location location, Consumer<Integer> consumer) {
        Bukkit.getScheduler().runTaskAsynchronously(Lobby.getPlugin(), () -> {
            // Creates run one at a time, so two of them never pick the same id.
            synchronized (FountainHandler.class) {
                // Sorting by id descending makes the first document the one with the highest id.
                Document document = collection.find().sort(Sorts.descending("id")).first();

                // An empty collection starts at id 0; otherwise the id is the highest plus one,
                // e.g. highest 4 gives 5.
                int id = document == null ? 0 : document.getInteger("id") + 1;
                // The location is snapped to its block, so the fountain sits on whole block
                // coordinates.
                Fountain fountain = new Fountain(id, location.getBlock().getLocation());

                fountains.add(fountain);
                collection.insertOne(fountain.toDocument());
                // The consumer gets the id only after the insert, and it runs on the async thread.
                consumer.accept(id);
            }
        });
    }

    public static List<Fountain> getFountains() {
        return fountains;
    }

}
