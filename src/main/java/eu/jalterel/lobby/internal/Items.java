/*
 * Builds the lobby's fixed hotbar and menu items once, as static constants created when the class
 * is first loaded. Display names come from Messages.get, so the plugin's language must already be
 * loaded by then. Each hotbar item also gets every ItemFlag, which hides its extra tooltip lines.
 */
package eu.jalterel.lobby.internal;

import de.dytanic.cloudnet.api.CloudAPI;

import eu.jalterel.stubeapi.bukkit.utils.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

public class Items {

    /**
     * NICK_ON and NICK_OFF share the message path item.autonick and differ only in the replacement
     * passed, a green or a red status text.
     */
    public static final ItemStack NICK_ON = new ItemBuilder(Material.NAME_TAG)
            .displayname(Messages.get("item.autonick", "§aAktiviert")).addItemFlag(ItemFlag.values()).build();

    public static final ItemStack NICK_OFF = new ItemBuilder(Material.NAME_TAG)
            .displayname(Messages.get("item.autonick", "§cDeaktiviert")).addItemFlag(ItemFlag.values()).build();

    public static final ItemStack GADGET_INVENTORY_REMOVE = ItemBuilder.skullBuilder()
            .skullData("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvM2VkMWFiYTczZjYzOWY0YmM0MmJkNDgxOTZjNzE1MTk3YmUyNzEyYzNiOTYyYzk3ZWJmOWU5ZWQ4ZWZhMDI1In19fQ==")
            .displayname("§cEntfernen").build();

    /**
     * The three glass panes differ only in the damage value, which selects the pane's colour; all
     * three carry the same name.
     */
    public static final ItemStack PLACE_HOLDER_GRAY = new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (short) 7).displayname("§7§oExampleNetwork.example").build();
    public static final ItemStack PLACE_HOLDER_YELLOW = new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (short) 4).displayname("§7§oExampleNetwork.example").build();
    public static final ItemStack PLACE_HOLDER_AQUA = new ItemBuilder(Material.STAINED_GLASS_PANE, 1, (short) 3).displayname("§7§oExampleNetwork.example").build();

    public static final ItemStack TELEPORTER = new ItemBuilder(Material.GOLD_RECORD)
            .displayname(Messages.get("item.teleporter")).addItemFlag(ItemFlag.values()).build();

    public static final ItemStack LOBBY_SWITCHER = new ItemBuilder(Material.NETHER_STAR)
            .displayname(Messages.get("item.lobbyswitcher")).addItemFlag(ItemFlag.values()).build();

    public static final ItemStack SETTINGS = new ItemBuilder(Material.COMMAND)
            .displayname(Messages.get("item.settings")).addItemFlag(ItemFlag.values()).build();

    public static final ItemStack GADGETS = new ItemBuilder(Material.ENDER_CHEST)
            .displayname(Messages.get("item.gadgets")).addItemFlag(ItemFlag.values()).build();

    /**
     * Whether the server id contains Silent-Hub is checked once, at class load, so the name chosen
     * then (leave on a silent hub, join elsewhere) stays fixed for as long as the server runs.
     */
    public static final ItemStack SILENTHUB = new ItemBuilder(Material.TNT)
            .displayname(Messages.get("item.silenthub",
                    CloudAPI.getInstance().getServerId().contains("Silent-Hub") ? "§c§lVerlassen" : "§aBetreten")).addItemFlag(ItemFlag.values()).build();
}
