/*
 * Builds one shared 54-slot teleporter menu: every slot gets a gray placeholder, then seven game
 * items and a Gamble item overwrite fixed slots. update rewrites the lore of the seven game items
 * with player counts from the cloud, and it is not called from this file. Right-clicking with the
 * TELEPORTER item opens the menu. Clicking a non-pane item closes the view and teleports the
 * player to the warp named after the item's uncoloured display name. The last constructed instance
 * is kept in a static field for getTeleporter.
 */
package eu.jalterel.lobby.internal.items;

import com.google.common.collect.Lists;

import de.dytanic.cloudnet.api.CloudAPI;

import eu.jalterel.lobby.Lobby;
import eu.jalterel.lobby.internal.Inventories;
import eu.jalterel.lobby.internal.Items;
import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.lobby.internal.warps.Warp;
import eu.jalterel.stubeapi.bukkit.utils.ItemBuilder;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.github.paperspigot.Title;

public class ItemTeleporter implements Listener {

    /**
     * Set in the constructor, so each new instance replaces the one returned by getTeleporter.
     */
    private static ItemTeleporter teleporter;

    private final Inventory inventory;
    /**
     * Captured once when the listener is created.
     */
    private final CloudAPI api = CloudAPI.getInstance();

    public ItemTeleporter() {
        teleporter = this;
        this.inventory = createInventory();
    }

    private Inventory createInventory() {
        Inventory inventory = Bukkit.createInventory(null, 54, Messages.get("inventories.teleporter"));

        // Every slot is filled first, so only the slots set below are clickable menu entries.
        for (int i = 0; i < inventory.getSize(); i++) {
            inventory.setItem(i, Items.PLACE_HOLDER_GRAY);
        }

        inventory.setItem(10, new ItemBuilder(Material.GRASS)
                .displayname("§cSkyWars")
                .build());

        inventory.setItem(11, new ItemBuilder(Material.WORKBENCH)
                .displayname("§9CityBuild")
                .build());

        inventory.setItem(15, new ItemBuilder(Material.IRON_SWORD)
                .displayname("§eQSG")
                .build());

        inventory.setItem(16, new ItemBuilder(Material.FEATHER)
                .displayname("§dPluginJump")
                .build());

        inventory.setItem(19, new ItemBuilder(Material.BED)
                .displayname("§aBedWars")
                .build());

        // Gamble has fixed lore, and update never touches slot 22.
        inventory.setItem(22, new ItemBuilder(Material.GOLD_NUGGET)
                .lore("§8§m-----------------"
                        , "§cGlücksspiel kann süchtig machen§8!"
                        , "§8§m-----------------§r")
                .displayname("§5§lGamble")
                .build());

        inventory.setItem(25, new ItemBuilder(Material.CHAINMAIL_CHESTPLATE)
                .displayname("§bVersus")
                .build());

        inventory.setItem(40, new ItemBuilder(Material.MAGMA_CREAM)
                .displayname("§eSpawn")
                .build());

        return inventory;
    }

    // Refreshes the player counts shown in the lore of the teleporter items
    public void update() {
        // These slots must match createInventory. Slot 40, the Spawn item, shows the player count
        // of the "Lobby" group.
        updateGroup(10, "SkyWars", "§cSkyWars");
        updateGroup(11, "CityBuild", "§9CityBuild");
        updateGroup(15, "QSG", "§eQSG");
        updateGroup(16, "PluginJump", "§dPluginJump");
        updateGroup(19, "BedWars", "§aBedWars");
        updateGroup(25, "Versus", "§bVersus");
        updateGroup(40, "Lobby", "§eSpawn");
    }

    private void updateGroup(int slot, String group, String display) {
        // getItemMeta gives a copy, so the edits only take effect when setItemMeta writes it back
        // below. The slot must hold an item.
        ItemMeta itemMeta = inventory.getItem(slot).getItemMeta();
        List<String> lore = Lists.newArrayList();
        lore.add("§8§m-----------------");
        switch (group) {
            case "SkyWars":
                // This sums the online counts of every cloud group whose name contains "SW". For
                // example, two such groups with 4 and 6 players give 10.
                lore.add(getServerLore(api.getServerGroupMap().keySet()
                        .stream()
                        .filter(groupName -> groupName.contains("SW"))
                        .mapToInt(api::getOnlineCount).sum()));
                break;
            case "BedWars":
                lore.add(getServerLore(api.getServerGroupMap().keySet()
                        .stream()
                        .filter(groupName -> groupName.contains("BW"))
                        .mapToInt(api::getOnlineCount).sum()));
                break;
            case "Versus":
                // Versus gets one line for each of its five groups, each with its own count.
                lore.add(getServerLore("§9M§fL§cG§7-Rush", "MLG-Rush"));
                lore.add(getServerLore("§91vs1", "1vs1"));
                lore.add(getServerLore("§aKitBattle", "KitBattle"));
                lore.add(getServerLore("§eBuildFFA", "BuildFFA"));
                lore.add(getServerLore("§3KnockOut", "KnockOut"));
                break;
            default:
                // Here the group argument is used directly as the cloud group name.
                lore.add(getServerLore(api.getOnlineCount(group)));
                break;
        }
        lore.add("§8§m-----------------§r");
        itemMeta.setLore(lore);
        // The meta is written back onto the stack held in the slot, so the new lore shows in the
        // shared menu.
        inventory.getItem(slot).setItemMeta(itemMeta);
    }

    private String getServerLore(int amount) {
        // For example, an amount of 12 yields "§8» §612 Spieler".
        return "§8» §6" + amount + " Spieler";
    }

    private String getServerLore(String display, String serverGroup) {
        return "§8» " + display + " §8● §6" + api.getOnlineCount(serverGroup) + " Spieler";
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerInteract(PlayerInteractEvent event) {
        if (event.getAction() == null)
            return;

        if (event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR) {
            if (event.getItem() == null) {
                return;
            }

            if (!event.getItem().equals(Items.TELEPORTER)) {
                return;
            }

            Inventories.open(event.getPlayer(), inventory);
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onInventoryClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        if (event.getClickedInventory() == null) {
            return;
        }

        if (!event.getClickedInventory().equals(inventory)) {
            return;
        }

        ItemStack itemStack = event.getCurrentItem();

        if (itemStack == null) return;
        if (itemStack.getType() == Material.STAINED_GLASS_PANE) {
            return;
        }

        // The view is closed before the teleport, including when no warp is found.
        event.getView().close();
        // Colour codes are stripped to get the warp name. For example, "§cSkyWars" becomes
        // "SkyWars" and "§eSpawn" becomes "Spawn".
        String title = ChatColor.stripColor(itemStack.getItemMeta().getDisplayName());
        // The player is placed one block above the warp location. The location is cloned so the
        // stored warp is not changed. Without such a warp the player stays.
        Warp warp = Lobby.getPlugin().getWarpHandler().find(title);
        if (warp == null) return;
        player.teleport(warp.getLocation().clone().add(0, 1, 0));
        // The title fades in over 5 ticks, stays for 30 and fades out over 5. The subtitle text is
        // formatted with the warp name.
        player.sendTitle(new Title(Messages.get("teleporter.title"), Messages.get("teleporter.subtitle", title), 5, 30, 5));
    }

    public static ItemTeleporter getTeleporter() {
        return teleporter;
    }
}
