/*
 * Loads the configurable lobby settings from settings.json and models each one as a named list of
 * statuses that a player cycles through. init copies a bundled default file into the plugin data
 * folder when none exists, parses the JSON array and stores each setting under its lower-cased
 * name in a static map that the inventory and player classes read. Each setting carries the slots
 * for its cover item and its current-status item, and getNext picks the status after a player's
 * current one. Equality goes by name, ignoring case, and also holds against a plain String, which
 * lets callers test a setting or status by its name.
 */
package eu.jalterel.lobby.internal.settings;

import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import eu.jalterel.lobby.Lobby;
import eu.jalterel.stubeapi.StubeAPI;
import eu.jalterel.stubeapi.bukkit.utils.ItemBuilder;

import java.io.FileReader;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import lombok.SneakyThrows;

import org.bukkit.inventory.ItemStack;

public class Setting {

    private static final Map<String, Setting> settings = Maps.newHashMap();
    private final String name;
    private final int coverSlot;
    private final int statusSlot;
    private final ItemStack cover;
    private final List<Status> statuses;

    /**
     * SneakyThrows lets IO and JSON errors escape without a throws clause. If neither the data
     * file nor the bundled resource exists, the method returns early and the map stays empty.
     */
    @SneakyThrows
    public static void init() {
        Path target = Paths.get(Lobby.getPlugin().getDataFolder().toString(), "settings.json");
        if (Files.notExists(target)) {
            try (InputStream in = Lobby.class.getClassLoader().getResourceAsStream("settings.json")) {
                if (in == null) {
                    return;
                }
                Files.copy(in, target);
            }
        }
        try (FileReader reader = new FileReader(target.toFile())) {
            JsonArray array = StubeAPI.GSON.fromJson(reader, JsonArray.class);
            // A later entry whose name matches an earlier one, ignoring case, replaces it in the
            // map.
            StreamSupport.stream(array.spliterator(), false).map(JsonElement::getAsJsonObject).map(Setting::deserialize).forEach(setting -> settings.put(setting.getName().toLowerCase(), setting));
        }
    }

    private static Setting deserialize(JsonObject object) {
        // Expects the keys name, coverSlot, statusSlot, cover and statuses; each cover object is
        // turned into an ItemStack through ItemBuilder.
        return new Setting(object.get("name").getAsString(), object.get("coverSlot").getAsInt(), object.get("statusSlot").getAsInt(), ItemBuilder.deserialize(StubeAPI.GSON.fromJson(object.get("cover"), Map.class)).build(), StreamSupport.stream(object.get("statuses").getAsJsonArray().spliterator(), false).map(JsonElement::getAsJsonObject).map(Status::deserialize).collect(Collectors.toList()));
    }

    /**
     * Cycles through statuses in file order and wraps around: with three statuses and the current
     * one at index 2, index becomes 3, which exceeds 2, so status 0 is returned. A player without
     * a status for this setting gets indexOf -1, so index 0.
     */
    public Status getNext(SettingPlayer settingPlayer) {
        Status current = settingPlayer.getStatus(this);
        int index = this.statuses.indexOf(current) + 1;
        if (index > this.statuses.size() - 1) {
            return this.statuses.get(0);
        }
        return this.statuses.get(index);
    }

    /**
     * Produces the name, the cover through ItemBuilder, and each status through Status.serialize.
     */
    public Map<String, Object> serialize() {
        Map<String, Object> values = Maps.newHashMap();
        values.put("name", this.name);
        values.put("cover", new ItemBuilder(this.cover).serialize());
        values.put("statuses", this.statuses.stream().map(Status::serialize).collect(Collectors.toList()));
        return values;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // A String compares equal when it matches the name ignoring case, as in
        // setting.equals("hider").
        if (object instanceof String) {
            return this.name.equalsIgnoreCase(String.valueOf(object));
        }
        if (object instanceof Setting) {
            return ((Setting) object).getName().equalsIgnoreCase(this.name);
        }
        return false;
    }

    public String getName() {
        return this.name;
    }

    public int getCoverSlot() {
        return this.coverSlot;
    }

    public int getStatusSlot() {
        return this.statusSlot;
    }

    public ItemStack getCover() {
        return this.cover;
    }

    public List<Status> getStatuses() {
        return this.statuses;
    }

    public Setting(String name, int coverSlot, int statusSlot, ItemStack cover, List<Status> statuses) {
        this.name = name;
        this.coverSlot = coverSlot;
        this.statusSlot = statusSlot;
        this.cover = cover;
        this.statuses = statuses;
    }

    public static Map<String, Setting> getSettings() {
        return settings;
    }

    /**
     * One selectable value of a setting, with the item shown in the status slot while it is
     * active.
     */
    public static class Status {

        private final String name;
        private final ItemStack cover;

        private static Status deserialize(JsonObject object) {
            return new Status(object.get("name").getAsString(), ItemBuilder.deserialize(StubeAPI.GSON.fromJson(object.get("cover"), Map.class)).build());
        }

        public Map<String, Object> serialize() {
            Map<String, Object> values = Maps.newHashMap();
            values.put("name", this.name);
            values.put("cover", new ItemBuilder(this.cover).serialize());
            return values;
        }

        @Override
        public boolean equals(Object object) {
            if (object instanceof String) {
                return this.name.equalsIgnoreCase(String.valueOf(object));
            }
            if (object instanceof Status) {
                return ((Status) object).getName().equalsIgnoreCase(this.name);
            }
            return false;
        }

        public String getName() {
            return this.name;
        }

        public ItemStack getCover() {
            return this.cover;
        }

        public Status(String name, ItemStack cover) {
            this.name = name;
            this.cover = cover;
        }
    }
}
