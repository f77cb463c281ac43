package eu.jalterel.lobby.internal;

import eu.jalterel.lobby.internal.gadgets.shared.SharedGadgetHandler;
import eu.jalterel.stubeapi.bukkit.utils.ItemBuilder;
import eu.jalterel.stubeapi.bukkit.utils.players.BukkitPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Static helpers for building and opening the lobby's inventories; the class holds no state.
 */
public class Inventories {

    /**
     * Fill an Inventory with a specific Itemstack
     *
     * @param inventory The inventory that shall be filled
     * @param item      The itemstack
     * @param slots     The slots
     */
    public static void fill(Inventory inventory, ItemStack item, int... slots) {
        // Every listed slot receives the same ItemStack instance; with no slots given the
        // inventory is left unchanged.
        for (int slot : slots) {
            inventory.setItem(slot, item);
        }
    }

    /**
     * Open a specific inventory to a player
     *
     * @param player    The player
     * @param inventory The inventory
     */
    public static void open(Player player, Inventory inventory) {
        player.openInventory(inventory);
        // Volume and pitch are both passed as 10, so the chest sound is played at full loudness
        // and maximum pitch.
        player.playSound(player.getLocation(), Sound.CHEST_OPEN, 10, 10);
    }

    /**
     * Returns an copy of a inventory
     *
     * @param inventory The inventory
     * @return The copy
     */
    public static Inventory copy(Inventory inventory) {
        return copy(inventory, inventory.getTitle());
    }

    /**
     * Returns an copy of a inventory
     *
     * @param inventory The inventory
     * @param title     The title of the copy
     * @return The copy
     */
    public static Inventory copy(Inventory inventory, String title) {
        // The copy has no holder and only matches the source's size, so it must be a chest-sized
        // multiple of nine slots.
        Inventory inv = Bukkit.createInventory(null, inventory.getSize(), title);
        // The contents array is written into the new inventory, so later slot changes on the copy
        // do not move slots in the source.
        inv.setContents(inventory.getContents());
        return inv;
    }

    /**
     * Loads the player join inventory
     *
     * @param player The player
     */
    public static void loadJoinInventory(Player player) {
        PlayerInventory inventory = player.getInventory();
        // Clearing first means that slots not set below stay empty rather than keeping items from
        // earlier.
        inventory.clear();
        // Slot 0 is selected so that the player starts out holding the teleporter.
        inventory.setHeldItemSlot(0);
        inventory.setArmorContents(null);

        inventory.setItem(0, Items.TELEPORTER);
        inventory.setItem(1, SharedGadgetHandler.getCurrent().getCover());

        // The media permission is checked first, so a holder of both permissions gets the media
        // layout: nick at 3, gadgets at 4, silent hub at 5.
        if (player.hasPermission("pluginstube.media")) {
            inventory.setItem(3, getAutoNick(player));
            inventory.setItem(4, Items.GADGETS);
            inventory.setItem(5, Items.SILENTHUB);
        } else {
            // The stube layout moves gadgets to slot 5 to make room for nick at 3; otherwise
            // gadgets sit alone at 4.
            if (player.hasPermission("pluginstube.stube")) {
                inventory.setItem(3, getAutoNick(player));
                inventory.setItem(5, Items.GADGETS);
            } else {
                inventory.setItem(4, Items.GADGETS);
            }
        }

        inventory.setItem(7, Items.SETTINGS);
        inventory.setItem(8, Items.LOBBY_SWITCHER);

        // The items are written back through a fresh getInventory call, and updateInventory then
        // resends every slot to the client.
        player.getInventory().setContents(inventory.getContents());
        player.getInventory().setArmorContents(inventory.getArmorContents());
        player.updateInventory();
    }

    private static ItemStack getAutoNick(Player player) {
        // The player must already be known to BukkitPlayer, since the result of get is
        // dereferenced directly.
        return BukkitPlayer.get(player.getUniqueId()).getUser().isAutoNick() ? Items.NICK_ON : Items.NICK_OFF;
    }

    public static void openPetInventory(Player player) {
        // A brewing inventory has slots 0 to 3, with 3 being the ingredient slot that holds the
        // management header here.
        Inventory inventory = Bukkit.createInventory(player, InventoryType.BREWING, "§eHaustier");

        inventory.setItem(3, new ItemBuilder(Material.MOB_SPAWNER).displayname("§eHaustier - Verwaltung").build());
        inventory.setItem(0, new ItemBuilder(Material.NAME_TAG).displayname("§eUmbenennen").build());
        inventory.setItem(1, new ItemBuilder(Material.SADDLE).displayname("§eSetzten").build());

        inventory.setItem(2, playerHead(player)
                .displayname("§eAufsetzten§8!")
                .build());
        player.openInventory(inventory);
    }

    /**
     * The player's first "textures" property becomes the skull's texture, so the head shows the
     * player's own skin; a profile with no textures gets a plain head.
     */
    public static ItemBuilder playerHead(Player player) {
        ItemBuilder skull = ItemBuilder.skullBuilder();
        ((CraftPlayer) player).getProfile().getProperties().get("textures").stream().findFirst().ifPresent(property -> skull.skullData(property.getValue()));
        return skull;
    }
}
