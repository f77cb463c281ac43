package eu.jalterel.lobby.internal.fountain;

import eu.jalterel.stubeapi.StubeAPI;

import java.util.Map;

import org.bson.Document;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.FallingBlock;
import org.bukkit.util.NumberConversions;
import org.bukkit.util.Vector;

/**
 * This class represents a fountain, which is a mix of {@link org.bukkit.Location}
 * and an index of the fountain itself.
 *
 * The location is used to spawn falling blocks on the location and the index
 * is used to find the data stored in the database.
 *
 */
public class Fountain {

    /**
     * The id of the fountain. Used to find the data in the database.
     */
    private final int id;

    /**
     * The location of the fountain, stored serialized in the database.
     */
    private final Location location;

    /**
     * This method is used to deserialize a map of stored values to a fountain.
     * Without a stored location the spawn location of the first world is used.
     *
     * @param values The fountain as map.
     *
     * @return The deserialized fountain.
     */
    protected static Fountain deserialize(Map<String, Object> values) {
        // The first loaded world must exist here; its spawn is only the fallback when no location
        // is stored.
        Location location = Bukkit.getWorlds().get(0).getSpawnLocation();
        // A missing id becomes 0, which is also the id the first created fountain gets.
        return new Fountain(NumberConversions.toInt(values.getOrDefault("id", 0)), values.containsKey("location") ? Location.deserialize((Map<String, Object>) values.get("location")) : location);
    }

    /**
     * This method is used to serialize a fountain to {@link Document}.
     *
     * @return The fountain as {@link Document} which can be stored in the database.
     */
    protected Document toDocument() {
        // The location is stored in its Bukkit serialized map form so deserialize can rebuild it
        // with Location.deserialize.
        return new Document("id", this.id).append("location", this.location.serialize());
    }

    /**
     * This method shoots a falling block out of the given fountain and obviously,
     * spawns a falling block to the bukkit server.
     */
    public void spawn() {
        // nextInt(15) yields a data value from 0 to 14, so the colour with data 15 never appears.
        FallingBlock fallingBlock = this.location.getWorld().spawnFallingBlock(this.location, Material.STAINED_CLAY, (byte) StubeAPI.RANDOM.nextInt(15));
        // The horizontal push is a fifth of the facing direction, while the upward speed is fixed
        // at 0.75 whatever the pitch.
        Vector vector = this.location.getDirection().multiply(0.2).setY(0.75);
        fallingBlock.setVelocity(vector);
        // No item drops when the block lands, so repeated spawns leave nothing behind.
        fallingBlock.setDropItem(false);
    }

    /**
     * This method returns the id of the fountain.
     */
    protected int getId() {
        return this.id;
    }

    /**
     * This method returns the location of the fountain.
     */
    protected Location getLocation() {
        return this.location;
    }

    /**
     * This method is used to initialize a fountain.
     *
     * @param id The id of the fountain.
     * @param location The location of the fountain.
     */
    protected Fountain(int id, Location location) {
        this.id = id;
        this.location = location;
    }

}
