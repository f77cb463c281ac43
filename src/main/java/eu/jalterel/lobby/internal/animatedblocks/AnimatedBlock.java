package eu.jalterel.lobby.internal.animatedblocks;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

import org.bson.Document;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.NumberConversions;

public class AnimatedBlock {

    private final int id;

    private final Location center;

    private final List<Location> locations;

    public AnimatedBlock(int id, Location center) {
        this.id = id;
        this.center = center;

        this.locations = findLocations();
    }

    /**
     * A missing id becomes 0, and a missing center falls back to the spawn of the first loaded
     * world.
     */
    protected static AnimatedBlock deserialize(Map<String, Object> values) {
        Location location = Bukkit.getWorlds().get(0).getSpawnLocation();
        return new AnimatedBlock(NumberConversions.toInt(values.getOrDefault("id", 0)),
                values.containsKey("center") ? Location.deserialize((Map<String, Object>) values.get("center")) : location);
    }

    protected Document toDocument() {
        return new Document("id", id)
                .append("center", center.serialize());
    }

    /**
     * The offsets walk once around the center, each one next to the one before. For a center at
     * 10, 64, 10 the list starts at 9, 64, 11 and ends at 9, 64, 10.
     */
    private List<Location> findLocations() {
        List<Location> locations = Lists.newArrayList();

        locations.add(center.clone().add(-1, 0, 1));
        locations.add(center.clone().add(0, 0, 1));
        locations.add(center.clone().add(1, 0, 1));
        locations.add(center.clone().add(1, 0, 0));
        locations.add(center.clone().add(1, 0, -1));
        locations.add(center.clone().add(0, 0, -1));
        locations.add(center.clone().add(-1, 0, -1));
        locations.add(center.clone().add(-1, 0, 0));

        return locations;
    }

    public int getId() {
        return id;
    }

    public Location getCenter() {
        return center;
    }

    public List<Location> getLocations() {
        return locations;
    }
}
