/*
 * Holds one player's gadget state: the owned gadgets per category, at most one active gadget per
 * category, a pet name, and per-category inventories. create loads this state through fetch from a
 * MongoDB collection, keyed by the player's UUID string. The setters change a map in memory and
 * then call update, which rebuilds the whole stored document from the maps. The inventories are
 * kept only in memory and are never written. The getters return the live maps, so edits made
 * through them are stored only on the next update.
 */
package eu.jalterel.lobby.internal.gadgets.buyable;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;

import eu.jalterel.lobby.Lobby;
import eu.jalterel.lobby.internal.gadgets.Gadget;
import eu.jalterel.stubeapi.bukkit.BukkitCore;
import eu.jalterel.stubeapi.utils.db.MongoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bson.Document;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class GadgetPlayer {
    /**
     * One collection shared by every instance, looked up once when the class is initialised.
     */
    private static final MongoCollection<Document> collection = BukkitCore.getCore()
            .getBukkit()
            .getMongoManager()
            .getDatabase()
            .getCollection("lobby-gadgets");

    private String petName;
    private final Map<BuyableCategory, Inventory> inventories;
    private final Map<BuyableCategory, List<BuyableGadget>> gadgets;
    private final Map<BuyableCategory, BuyableGadget> activeGadgets;

    private GadgetPlayer(Player player) {
        // Default used when the stored document has no petName key.
        this.petName = "§7Haustier von " + player.getDisplayName();
        this.gadgets = Maps.newHashMap();
        this.inventories = Maps.newHashMap();
        this.activeGadgets = Maps.newHashMap();
    }

    /**
     * Document layout: uniqueId, petName, active (category name to gadget name), and one array of
     * gadget names per category name. Example: {petName:"P", active:{c:"A"}, c:["A","B"]} gives
     * pet name P, active gadget A in c, and owned [A, B] in c. Unknown keys such as uniqueId are
     * skipped, and names that match no gadget are dropped without notice.
     */
    private static GadgetPlayer fetch(UUID uniqueId) {
        Document document = collection.find(Filters.eq("uniqueId", uniqueId.toString())).first();
        final GadgetPlayer gadgetPlayer = new GadgetPlayer(Bukkit.getPlayer(uniqueId));
        if(document != null) {
            document.keySet().forEach(name -> {
                if(name.equals("petName")) {
                    gadgetPlayer.petName = document.getString(name);
                } else if(name.equals("active")) {
                    document.get("active", new Document()).forEach((key, value) -> {
                        if(BuyableCategory.CATEGORIES.containsKey(key)) {
                            BuyableCategory category = BuyableCategory.CATEGORIES.get(key);
                            // The first gadget in the category whose name equals the stored
                            // value's string form wins.
                            category.getGadgets().stream().filter(gadget -> gadget.getName().equals(value.toString()))
                                    .findFirst()
                                    .ifPresent(gadget -> gadgetPlayer.activeGadgets.put(category, gadget));
                        }
                    });
                } else if(BuyableCategory.CATEGORIES.containsKey(name)) {
                    BuyableCategory category = BuyableCategory.CATEGORIES.get(name);
                    if(document.containsKey(name)) {
                        if(!gadgetPlayer.gadgets.containsKey(category)) {
                            gadgetPlayer.gadgets.put(category, Lists.newArrayList());
                        }

                        ArrayList<String> gadgetNames = document.get(name, Lists.newArrayList());
                        // Each stored name adds one entry, so a name listed twice is owned twice.
                        gadgetNames.forEach(gadgetName -> category.getGadgets().stream().filter(gadget -> gadget.getName().equals(gadgetName)).findFirst().ifPresent(gadget -> gadgetPlayer.gadgets.get(category).add(gadget)));
                    }
                }
            });
        }
        return gadgetPlayer;
    }

    public static GadgetPlayer create(Player player) {
        return fetch(player.getUniqueId());
    }

    /**
     * Looks only in the given category; the overload below searches every category.
     */
    public boolean hasGadget(BuyableCategory category, BuyableGadget gadget) {
        if (!gadgets.containsKey(category)) {
            return false;
        }
        return gadgets.get(category).stream().anyMatch(g -> g.equals(gadget));
    }

    public boolean hasGadget(BuyableGadget gadget) {
        return gadgets.values().stream().anyMatch(buyableGadgets -> buyableGadgets.stream().anyMatch(owned -> owned.equals(gadget)));
    }

    /**
     * The id is not stored on the object, so the caller must pass this player's id or the state is
     * written under another id.
     */
    public void setActiveGadget(UUID uniqueId, BuyableCategory category, BuyableGadget gadget) {
        activeGadgets.put(category, gadget);
        update(uniqueId);
    }

    public void removeActiveGadget(UUID uniqueId, BuyableCategory category) {
        activeGadgets.remove(category);
        update(uniqueId);
    }

    public void setPetName(UUID uniqueId, String petName) {
        this.petName = petName;
        update(uniqueId);
    }

    /**
     * Builds the document from the maps on the calling thread and writes it off the main thread,
     * one write at a time, so a second write finds the document that the first inserted. An
     * existing document is overwritten in full, never merged.
     */
    public void update(UUID uniqueId) {
        // Gadgets are stored by name, and fetch resolves those names back to gadgets.
        Document document = new Document("uniqueId", uniqueId.toString());

        Map<String, String> active = Maps.newHashMap();
        activeGadgets.forEach((category, gadget) -> active.put(category.getName(), gadget.getName()));
        document.append("active", active);
        document.append("petName", petName);

        // An empty category is written as an empty array, while a category missing from the map
        // gets no key and drops out of storage, because update replaces the document.
        gadgets.forEach((category, buyableGadgets) -> document.put(category.getName(), buyableGadgets.stream().map(Gadget::getName).collect(Collectors.toList())));

        Bukkit.getScheduler().runTaskAsynchronously(Lobby.getPlugin(), () -> {
            synchronized (GadgetPlayer.class) {
                // Checks for the document first, then updates it or inserts a new one.
                if (MongoUtils.exists(collection, "uniqueId", uniqueId.toString())) {
                    MongoUtils.update(collection, "uniqueId", uniqueId.toString(), document);
                } else {
                    MongoUtils.insert(collection, document);
                }
            }
        });
    }

    public Map<BuyableCategory, Inventory> getInventories() {
        return inventories;
    }

    public Map<BuyableCategory, List<BuyableGadget>> getGadgets() {
        return gadgets;
    }

    public Map<BuyableCategory, BuyableGadget> getActiveGadgets() {
        return activeGadgets;
    }

    public String getPetName() {
        return petName;
    }
}
