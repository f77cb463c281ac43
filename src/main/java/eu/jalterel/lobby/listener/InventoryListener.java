/*
 * Locks down inventories and block crafting for everyone except players held in Lobby.EDIT_MODE.
 * Brewing, crafting, smelting and fuel burning are cancelled unconditionally. Clicks, creative
 * actions, drags and generic interactions share one rule: cancel unless the actor is a Player in
 * EDIT_MODE. Closing any inventory also strips the viewer's potion effects.
 */
package eu.jalterel.lobby.listener;

import eu.jalterel.lobby.Lobby;
import eu.jalterel.lobby.internal.Items;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.BrewEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.FurnaceBurnEvent;
import org.bukkit.event.inventory.FurnaceExtractEvent;
import org.bukkit.event.inventory.FurnaceSmeltEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryCreativeEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryInteractEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;

public class InventoryListener implements Listener {

    @EventHandler
    public void onBrew(BrewEvent event) {
        event.setCancelled(true);
    }

    @EventHandler
    public void onCraftItem(CraftItemEvent event) {
        event.setCancelled(true);
        // Denying the result as well as cancelling keeps the crafted item out of the result slot.
        event.setResult(Event.Result.DENY);
    }

    @EventHandler
    public void onFurnaceBurn(FurnaceBurnEvent event) {
        event.setCancelled(true);
        // Setting burning to false and burn time to 0 means the fuel is not consumed and the
        // furnace does not light.
        event.setBurning(false);
        event.setBurnTime(0);
    }

    @EventHandler
    public void onFurnaceExtract(FurnaceExtractEvent event) {
        // Extraction itself is allowed; only the experience it would drop is zeroed.
        event.setExpToDrop(0);
    }

    @EventHandler
    public void onFurnaceSmelt(FurnaceSmeltEvent event) {
        event.setCancelled(true);
        // The result is replaced with the placeholder item as well as cancelled, so a later
        // handler that un-cancels produces the placeholder rather than the real smelted item.
        event.setResult(Items.PLACE_HOLDER_YELLOW);
    }

    /**
     * LOWEST runs first, so later handlers see the event already cancelled and may un-cancel it
     * for their own menus. Non-player clickers are always cancelled; players are cancelled only
     * when not in EDIT_MODE.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onInventoryClick(InventoryClickEvent event) {
        if (event.getWhoClicked() instanceof Player) {
            if (!Lobby.EDIT_MODE.contains(event.getWhoClicked()))
                event.setCancelled(true);
        } else {
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onInventoryClose(InventoryCloseEvent event) {
        HumanEntity player = event.getPlayer();

        // Every active effect is removed when any inventory closes, whatever kind of inventory it
        // was.
        if (player.getActivePotionEffects().size() > 0) {
            player.getActivePotionEffects().forEach(potionEffect -> {
                player.removePotionEffect(potionEffect.getType());
            });
        }
    }

    /**
     * Same rule as inventory clicks, applied to creative-mode slot changes.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onInventoryCreative(InventoryCreativeEvent event) {
        if (event.getWhoClicked() instanceof Player) {
            if (!Lobby.EDIT_MODE.contains(event.getWhoClicked()))
                event.setCancelled(true);
        } else {
            event.setCancelled(true);
        }
    }

    /**
     * Same rule for drags, so spreading items across slots cannot get past the click check.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onInventoryDrag(InventoryDragEvent event) {
        if (event.getWhoClicked() instanceof Player) {
            if (!Lobby.EDIT_MODE.contains(event.getWhoClicked()))
                event.setCancelled(true);
        } else {
            event.setCancelled(true);
        }
    }

    /**
     * Same rule at default priority, for interactions delivered as InventoryInteractEvent.
     */
    @EventHandler
    public void onInventoryInteract(InventoryInteractEvent event) {
        if (event.getWhoClicked() instanceof Player) {
            if (!Lobby.EDIT_MODE.contains(event.getWhoClicked()))
                event.setCancelled(true);
        } else {
            event.setCancelled(true);
        }
    }

    /**
     * Only holders that are not players are stopped from opening an inventory.
     */
    @EventHandler
    public void onInventoryOpen(InventoryOpenEvent event) {
        if (!(event.getPlayer() instanceof Player))
            event.setCancelled(true);
    }
}
