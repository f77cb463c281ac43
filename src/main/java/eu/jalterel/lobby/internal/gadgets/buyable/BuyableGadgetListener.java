/*
 * Handles two events for the gadget menus. A right-click with the gadget item opens the category
 * with the lowest slot. A click in the pet menu can rename the player's live pet, let the player
 * ride it, or let it ride the player. A click in one of the player's cached category inventories
 * either switches category, clears the active gadget, selects a gadget the player owns, or buys
 * one. The category inventories are found by identity in the player's GadgetPlayer map, which
 * BuyableCategory.open fills.
 */
package eu.jalterel.lobby.internal.gadgets.buyable;

import com.google.common.collect.Lists;

import eu.jalterel.lobby.Lobby;
import eu.jalterel.lobby.internal.AnvilGUI;
import eu.jalterel.lobby.internal.Items;
import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.lobby.internal.gadgets.buyable.pets.EntityPet;
import eu.jalterel.lobby.internal.player.LobbyPlayer;
import eu.jalterel.stubeapi.bukkit.utils.ItemBuilder;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;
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

/**
 * This class uses the {@link BuyableGadget}-framework and handles the
 * gadget-inventories of {@link org.bukkit.entity.Player}s.
 *
 */
public class BuyableGadgetListener implements Listener {

    /*
     * The first {@link BuyableCategory} which will be opened when the
     * player clicks on the gadget item.
     */
    private final BuyableCategory first = BuyableCategory.CATEGORIES.values().stream().min(Comparator.comparingInt(BuyableCategory::getSlot)).orElse(null);

    /**
     * The event which listens when a player wants to open the {@link BuyableGadget}-
     * inventory by right-clicking on the gadget item.
     *
     * @param event The gadget item {@link org.bukkit.event.player.PlayerInteractEvent}.
     */
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        final Player player = event.getPlayer();

        if (event.getAction() == null) return;
        // Only right-clicks open the menu, whether aimed at air or at a block.
        if (event.getAction().equals(Action.RIGHT_CLICK_AIR) || event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
            if (event.getItem() == null) return;
            if (event.getItem().equals(Items.GADGETS)) {

                if (Lobby.isSilentHub()) {
                    player.sendMessage(Messages.NOT_ON_SILENT_HUB);
                    return;
                }

                // The first category is chosen once, when the listener is constructed. If the
                // categories are not loaded before then, it stays null for the whole run.
                if (first == null) {
                    player.sendMessage(Messages.PREFIX + "§cEs konnte kein Inventar gefunden§8!");
                    return;
                }

                // The first open builds this player's inventory and caches it. Later opens reuse
                // that inventory, which keeps the click handler's identity lookup working.
                first.open(player);
            }
        }
    }

    /**
     * This event listens on when a player clicks on a slot in a specified
     * {@link org.bukkit.inventory.Inventory}, which should be one of
     * the pet- or gadget-inventories.
     *
     * @param event The {@link org.bukkit.event.inventory.InventoryClickEvent}.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onInventoryClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        Inventory inventory = event.getClickedInventory();
        // The clicked inventory is null when the click lands outside any inventory.
        if (inventory == null) return;

        // The pet menu is recognised only by its title, compared ignoring case.
        if (inventory.getTitle().equalsIgnoreCase("§eHaustier")) {
            EntityPet entityPet = EntityPet.getAlive().get(player);

            switch (event.getSlot()) {
                case 0:
                    event.getView().close();
                    player.sendMessage(Messages.PREFIX + "§7Bitte schreibe den Namen deines Haustiers in das Schild§8!");
                    AnvilGUI anvilGUI = new AnvilGUI(player, (e) -> {
                        // Only a click on the output slot closes the anvil and applies the name.
                        // Clicks on other slots keep the anvil open.
                        if (e.getSlot() == AnvilGUI.AnvilSlot.OUTPUT) {
                            e.willClose(true);
                            e.willDestroy(true);

                            String name = ChatColor.translateAlternateColorCodes('&',e.getName());
                            entityPet.changeCustomName(name);
                        } else {
                            e.willClose(false);
                            e.willDestroy(false);
                        }
                    });

                    // The current name is shown with & in place of § so it can be edited. The new
                    // name is translated back when it is applied, so "§aRex" appears as "&aRex".
                    ItemStack itemStack = ItemBuilder.skullBuilder().skullOwner(player.getName()).displayname(entityPet.getCustomName().replaceAll("§", "&")).build();
                    anvilGUI.setSlot(AnvilGUI.AnvilSlot.INPUT_LEFT, itemStack);
                    anvilGUI.open();
                    break;
                case 1:
                    event.getView().close();
                    entityPet.getEntity().setPassenger(player);
                    player.sendMessage(Messages.PREFIX + "§7Du sitzt auf deinem Haustier§8!");
                    break;
                case 2:
                    event.getView().close();
                    player.setPassenger(entityPet.getEntity());
                    player.sendMessage(Messages.PREFIX + "§7Dein Haustier sitzt jetzt auf dir§8!");
                    break;
            }

            // Returning here keeps pet-menu clicks out of the gadget handling below.
            return;
        }

        final GadgetPlayer gadgetPlayer = LobbyPlayer.get(player).getGadgetPlayer();
        final Map<BuyableCategory, Inventory> inventories = gadgetPlayer.getInventories();
        final int slot = event.getSlot();

        if (inventories.containsValue(inventory)) {
            // Clicks on empty slots and on the glass placeholders are cancelled and ignored.
            if (event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.STAINED_GLASS_PANE) {
                event.setCancelled(true);
                return;
            }

            // The top row holds the category covers placed by getInventory. Clicking one opens the
            // category whose slot matches.
            if (slot > -1 && slot < 9) {
                BuyableCategory category = BuyableCategory.CATEGORIES.values().stream().filter(c -> c.getSlot() == slot).findFirst().orElse(null);
                if (category == null) return;

                category.open(player);
            } else {
                // Looks up which category owns the clicked inventory by comparing it with each
                // cached inventory.
                Map.Entry<BuyableCategory, Inventory> entry = inventories.entrySet().stream().filter(e -> e.getValue().equals(inventory)).findFirst().orElse(null);
                if (entry == null) return;

                BuyableCategory category = entry.getKey();
                if (event.getCurrentItem().equals(Items.GADGET_INVENTORY_REMOVE)) {
                    if (category.getSelectable() == null) return;
                    category.getSelectable().unselect(player);
                    gadgetPlayer.removeActiveGadget(player.getUniqueId(), category);
                } else {
                    // The slot is mapped to a gadget through the category's slots array. With
                    // slots [19, 20, 21], a click on 20 gives index 1, the second gadget. Slots
                    // that are not listed, or lie beyond the gadget count, are ignored.
                    int index = ArrayUtils.indexOf(category.getSlots(), slot);
                    if (index == -1 || index >= category.getGadgets().size()) return;

                    BuyableGadget gadget = category.getGadgets().get(index);
                    Map<BuyableCategory, List<BuyableGadget>> gadgets = gadgetPlayer.getGadgets();
                    // BuyableCategory.buy later adds to this list directly, so the entry must
                    // exist before it is called.
                    if (!gadgets.containsKey(category)) gadgets.put(category, Lists.newArrayList());

                    // Ownership is checked through Gadget.equals with a String, which compares
                    // names ignoring case.
                    if (gadgets.get(category).stream().anyMatch(buyableGadget -> buyableGadget.equals(gadget.getName()))) {
                        if (category.getSelectable() == null) {
                            player.sendMessage("§cKein [Selectable] implementiert§8!");
                            return;
                        }

                        category.getSelectable().select(gadget, player);
                        gadgetPlayer.setActiveGadget(player.getUniqueId(), category, gadget);
                    } else {
                        // buy checks and removes the coins, then refreshes this slot's cover to
                        // show the gadget as bought.
                        category.buy(player, event.getClickedInventory(), gadget);
                    }
                }
            }
        }
    }
}
