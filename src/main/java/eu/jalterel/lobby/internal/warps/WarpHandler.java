/*
 * Stores named warps in a MongoDB collection and keeps a ten-minute cache of Warp objects keyed by
 * the lower-cased name. Lookups check the cache first and query the collection on a miss, matching
 * names case-insensitively. create and delete run their queries on Bukkit's async scheduler and
 * update the cache alongside the collection. teleport uses both paths and hands the actual move
 * back to the main thread when the query ran asynchronously; list and listWarps query the
 * collection directly and skip the cache.
 */
package eu.jalterel.lobby.internal.warps;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;

import eu.jalterel.lobby.Lobby;
import eu.jalterel.lobby.internal.Messages;

import java.util.List;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.bson.Document;
import org.bson.conversions.Bson;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class WarpHandler {

    private final Lobby plugin;
    private final MongoCollection<Document> collection;
    /**
     * Entries drop out ten minutes after being put, after which the next lookup reads the
     * collection again.
     */
    private final Cache<String, Warp> cache = CacheBuilder.newBuilder().expireAfterWrite(10, TimeUnit.MINUTES).build();

    public WarpHandler(Lobby plugin) {
        this.plugin = plugin;
        this.collection = plugin.getWarps();

        // Seeds a spawn warp at the first world's spawn when none exists; the check blocks, but
        // the insert itself happens later on an async task.
        if (this.collection.find(filter("spawn")).first() == null)
            create("spawn", Bukkit.getWorlds().get(0).getSpawnLocation());
    }

    /**
     * The consumer is called on the async thread, with null when no warp matches.
     */
    public void find(String name, Consumer<Warp> consumer) {
        Bukkit.getScheduler().runTaskAsynchronously(this.plugin,
                () -> consumer.accept(find(name)));
    }

    /**
     * Runs a blocking query on a cache miss and caches the result under the lower-cased name.
     * Returns null when no warp has the name.
     */
    public Warp find(String name) {
        ConcurrentMap<String, Warp> cache = this.cache.asMap();

        if (cache.containsKey(name.toLowerCase())) {
            return cache.get(name.toLowerCase());
        } else {
            // Cache keys are lower-cased and the query matches case-insensitively, so "Spawn" and
            // "spawn" share one entry.
            Document document = this.collection.find(filter(name)).first();

            if (document == null)
                return null;

            Warp warp = Warp.deserialize(document);
            this.cache.put(name.toLowerCase(), warp);
            return warp;
        }
    }

    public void delete(String name) {
        Bukkit.getScheduler().runTaskAsynchronously(this.plugin, () -> {
            // The cache entry is dropped before the document so later lookups read the collection
            // instead of returning the old warp.
            this.cache.asMap().remove(name.toLowerCase());
            this.collection.deleteOne(filter(name));
        });
    }

    /**
     * Queries on the calling thread and returns names as stored; a document without a name gives
     * null.
     */
    public void list(Consumer<List<String>> consumer) {
        consumer.accept(StreamSupport.stream(this.collection.find().spliterator(), false)
                .map(document -> document.getString("name")).collect(Collectors.toList()));
    }

    public void listWarps(Consumer<List<Warp>> consumer) {
        consumer.accept(StreamSupport.stream(this.collection.find().spliterator(), false)
                .map(Warp::deserialize).collect(Collectors.toList()));
    }

    public void teleport(Player player, String name) {
        ConcurrentMap<String, Warp> cache = this.cache.asMap();

        // A cache hit teleports right away on the calling thread with no world check; only the
        // miss path compares worlds, and its result is not cached.
        if (cache.containsKey(name.toLowerCase())) {
            player.teleport(cache.get(name.toLowerCase()).getLocation());
        } else {
            // The query happens on an async thread, the teleport on the main thread.
            Bukkit.getScheduler().runTaskAsynchronously(this.plugin, () -> {
                Document document = this.collection.find(filter(name)).first();

                if (document == null) {
                    player.sendMessage(Messages.PREFIX + "§cEs existiert kein Warp unter dem Namen §e" + name + "§8!");
                } else {
                    Location location = Warp.deserialize(document).getLocation();
                    // Players are only moved within their current world; otherwise they get a
                    // message naming the warp's world.
                    if (player.getWorld().equals(location.getWorld())) {
                        Bukkit.getScheduler().runTask(this.plugin, () -> player.teleport(location));
                    } else {
                        player.sendMessage(Messages.PREFIX + "§7Um dich teleportieren zu können§8, §7musst du auf Welt §e" + location.getWorld().getName() + " §7sein§8!");
                    }
                }
            });
        }
    }

    public void create(String name, Location location) {
        Bukkit.getScheduler().runTaskAsynchronously(this.plugin, () -> {
            Document document = this.collection.find(filter(name)).first();

            // Creating an existing name replaces it: with "Spawn" stored, create("spawn", loc)
            // deletes that document and inserts a new one named "spawn".
            if (document != null) {
                this.cache.asMap().remove(name.toLowerCase());
                this.collection.deleteOne(filter(name));
            }

            Warp warp = new Warp(name, location);
            document = warp.toDocument();

            this.collection.insertOne(document);
            this.cache.put(name.toLowerCase(), warp);
        });
    }

    /**
     * Pattern.quote makes characters such as '.' match literally, so "a.b" matches "a.b" in any
     * case but not "axb".
     */
    private Bson filter(String name) {
        // exact, case-insensitive name match
        return Filters.eq("name", Pattern.compile("^" + Pattern.quote(name) + "$", Pattern.CASE_INSENSITIVE));
    }

    /**
     * Uses the same lower-cased key as find and teleport.
     */
    private boolean isCached(String name) {
        return cache.asMap().containsKey(name.toLowerCase());
    }

}
