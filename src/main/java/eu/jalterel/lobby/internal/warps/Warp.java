package eu.jalterel.lobby.internal.warps;

import java.util.Map;

import org.bson.Document;
import org.bukkit.Bukkit;
import org.bukkit.Location;

public class Warp {

    private final String name;
    private final Location location;

    /**
     * A missing name becomes the text "null" through String.valueOf; a missing location falls back
     * to the first world's spawn.
     */
    protected static Warp deserialize(Map<String, Object> warp) {
        Location location = Bukkit.getWorlds().get(0).getSpawnLocation();

        return new Warp(
                String.valueOf(warp.get("name")),
                warp.containsKey("location") ? Location.deserialize((Map<String, Object>) warp.get("location")) : location);
    }

    protected Document toDocument() {
        return new Document("name", this.name).append("location", this.location.serialize());
    }

    public String getName() {
        return this.name;
    }

    public Location getLocation() {
        return this.location;
    }

    protected Warp(String name, Location location) {
        this.name = name;
        this.location = location;
    }

}
