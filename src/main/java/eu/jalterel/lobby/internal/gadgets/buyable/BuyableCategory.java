package eu.jalterel.lobby.internal.gadgets.buyable;

import com.google.common.collect.Maps;
import com.google.common.reflect.ClassPath;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import eu.jalterel.lobby.Lobby;
import eu.jalterel.lobby.internal.Inventories;
import eu.jalterel.lobby.internal.Items;
import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.lobby.internal.player.LobbyPlayer;
import eu.jalterel.stubeapi.StubeAPI;
import eu.jalterel.stubeapi.bukkit.utils.ItemBuilder;
import eu.jalterel.stubeapi.bukkit.utils.players.BukkitPlayer;
import eu.jalterel.stubeapi.utils.StubeMessages;

import lombok.SneakyThrows;

import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * This class represents a category of gadgets which can be bought on the server.
 *
 */
public class BuyableCategory {

    /**
     * A map with all loaded gadget categories in the server.
     */
    public static final Map<String, BuyableCategory> CATEGORIES = Maps.newHashMap();

    /**
     * The slot of the category.
     */
    private final int slot;

    /**
     * The name of the category.
     */
    private final String name;

    /**
     * The cover of the category, which represents it in the inventory.
     */
    private final ItemStack cover;

    /**
     * The slots where the gadgets from the category are in the inventory.
     */
    private final int[] slots;

    /**
     * A list with all buyable gadgets in the category.
     */
    private final List<BuyableGadget> gadgets;

    /**
     * The selectable which performs the gadget-action.
     */
    private final Selectable selectable;

    /**
     * This method initializes the different gadget-categories available on the server
     * and saves them into the cache.
     */
    @SneakyThrows
    public static void initCategories() {
        // Categories are read from the categories folder inside the plugin data folder.
        Path path = Paths.get(Lobby.getPlugin().getDataFolder().toString(), "categories");
        if (Files.notExists(path)) {
            // On the first start each bundled file under categories/ is copied into the folder;
            // without bundled ones the folder stays empty and nothing is loaded.
            Files.createDirectories(path);
            for (ClassPath.ResourceInfo resource : ClassPath.from(Lobby.class.getClassLoader()).getResources()) {
                if (!resource.getResourceName().startsWith("categories/")) continue;
                try (InputStream in = resource.asByteSource().openStream()) {
                    Files.copy(in, path.resolve(resource.getResourceName().substring("categories/".length())));
                }
            }
        }

       // Each file holds one category in JSON form.
       for (File file : path.toFile().listFiles()) {
           try (FileReader reader = new FileReader(file)) {
               BuyableCategory buyableCategory = new BuyableCategory(StubeAPI.GSON.fromJson(reader, JsonObject.class));
               // Keys are lower-case names, so a later file with the same name replaces an earlier
               // one.
               CATEGORIES.put(buyableCategory.name.toLowerCase(), buyableCategory);
           }
        }
    }

    /**
     * @return Creates an instance of the first {@link Selectable} in the buyable-gadget package
     * whose category matches the name of this category, or null if there is none.
     */
    @SneakyThrows
    private Selectable find() {
        for (ClassPath.ClassInfo classInfo : ClassPath.from(Lobby.class.getClassLoader()).getTopLevelClasses()) {
            // Only top-level classes of the buyable package and its subpackages are considered.
            if (!classInfo.getName().startsWith("eu.jalterel.lobby.internal.gadgets.buyable.")) continue;

            final Class<?> clazz = classInfo.load();
            if (!(Selectable.class.isAssignableFrom(clazz) && !clazz.isInterface())) continue;

            // Each candidate needs a public no-argument constructor, and every candidate up to the
            // match is instantiated.
            Selectable selectable = (Selectable) clazz.newInstance();
            if (selectable.getCategory().equalsIgnoreCase(this.name)) return selectable;
        }

        return null;
    }

    /**
     * This method is used to open the category-inventory to an given player.
     *
     * @param player The player to open the inventory to.
     */
    public void open(Player player) {
        GadgetPlayer gadgetPlayer = LobbyPlayer.get(player).getGadgetPlayer();
        // The inventory is built once per player and category and reused afterwards, so its covers
        // are kept current by buy.
        if (!gadgetPlayer.getInventories().containsKey(this))
            gadgetPlayer.getInventories().put(this, this.getInventory(player));

        player.openInventory(gadgetPlayer.getInventories().get(this));
        player.playSound(player.getLocation(), Sound.ENDERDRAGON_WINGS, 10, 10);
    }

    /**
     * @return Returns the {@link Inventory} of the category.
     */
    private Inventory getInventory(Player player) {
        // 45 slots are five rows; the top row holds the category covers and the second row is
        // filled with placeholders.
        Inventory inventory = Bukkit.createInventory(null, 45, "§e§o" + this.name.toUpperCase());
        Inventories.fill(inventory, Items.PLACE_HOLDER_GRAY, 9,10,11,12,13,14,15,16,17);

        CATEGORIES.values().forEach(category -> {
            // The current category's cover is cloned before glowing, so the shared cover stays
            // unchanged.
            ItemStack cover = category.equals(this) ? new ItemBuilder(category.cover.clone()).glow().build() : category.cover;
            inventory.setItem(category.slot, cover);
        });

        // The last slot, 44, holds the item that removes the active gadget.
        inventory.setItem(inventory.getSize() - 1, Items.GADGET_INVENTORY_REMOVE);

        GadgetPlayer gadgetPlayer = LobbyPlayer.get(player).getGadgetPlayer();
        // The gadget at index i goes into slots[i]; slots needs at least as many entries as there
        // are gadgets.
        this.gadgets.forEach(gadget -> inventory.setItem(this.slots[this.gadgets.indexOf(gadget)], this.getCover(gadgetPlayer, gadget)));

        return inventory;
    }

    public void buy(Player player, Inventory inventory, BuyableGadget gadget) {
        BukkitPlayer bukkitPlayer = BukkitPlayer.get(player.getUniqueId());
        // Coins are checked first so nothing is removed when the balance is too low.
        if (!bukkitPlayer.hasCoins(gadget.getPrice())) {
            player.sendMessage(StubeMessages.NO_COINS);
            return;
        }

        bukkitPlayer.removeCoins(gadget.getPrice());

        GadgetPlayer gadgetPlayer = LobbyPlayer.get(player).getGadgetPlayer();
        // This expects a list for this category to exist already in the player's gadget map.
        gadgetPlayer.getGadgets().get(this).add(gadget);
        gadgetPlayer.update(player.getUniqueId());

        //updates the cover of the bought gadget
        inventory.setItem(this.slots[this.gadgets.indexOf(gadget)], this.getCover(gadgetPlayer, gadget));
        player.sendMessage(Messages.PREFIX + "§7Du hast das Gadget §e" + gadget.getName() + " §7für §e" + gadget.getPrice() + " Coins §7gekauft§8!");
    }

    /**
     * This method returns the representation of an gadget to be shown in the inventory.
     * It uses the default cover and adds some 'informations' about the given gadget.
     *
     * @return Returns the cover of the given gadget.
     */
    public ItemStack getCover(GadgetPlayer gadgetPlayer, BuyableGadget gadget) {
        String status = gadgetPlayer.hasGadget(this, gadget) ? "§aGekauft" : "§cNicht gekauft";
        // The cover is cloned so the lore is added to a copy.
        return new ItemBuilder(gadget.getCover().clone()).lore("§7Status§8: " + status, "§7Preis§8: §e" + gadget.getPrice()).build();
    }

    public int getSlot() {
        return slot;
    }

    public String getName() {
        return name;
    }

    public ItemStack getCover() {
        return cover;
    }

    public int[] getSlots() {
        return slots;
    }

    public List<BuyableGadget> getGadgets() {
        return gadgets;
    }

    public Selectable getSelectable() {
        return selectable;
    }

    public BuyableCategory(JsonObject jsonObject) {
        this.slot = jsonObject.get("slot").getAsInt();
        this.name = jsonObject.get("name").getAsString();
        this.cover = ItemBuilder.deserialize(StubeAPI.GSON.fromJson(jsonObject.get("cover"), Map.class)).build();
        // Slot positions are read in order; their order decides where each gadget is placed.
        this.slots = StreamSupport.stream(jsonObject.getAsJsonArray("slots").spliterator(), false).mapToInt(JsonElement::getAsInt).toArray();
        this.gadgets = StreamSupport.stream(jsonObject.getAsJsonArray("gadgets").spliterator(), false)
                .map(JsonElement::getAsJsonObject)
                .map(BuyableGadget::new).collect(Collectors.toList());
        // This runs last, after the name is set, because the lookup matches on it.
        this.selectable = this.find();
    }

    public BuyableCategory(int slot, String name, ItemStack cover, int[] slots, List<BuyableGadget> gadgets, Selectable selectable) {
        this.slot = slot;
        this.name = name;
        this.cover = cover;
        this.slots = slots;
        this.gadgets = gadgets;
        this.selectable = selectable;
    }

}
