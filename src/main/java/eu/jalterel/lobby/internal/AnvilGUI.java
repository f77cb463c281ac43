package eu.jalterel.lobby.internal;

import eu.jalterel.lobby.Lobby;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.ChatMessage;
import net.minecraft.server.v1_8_R3.ContainerAnvil;
import net.minecraft.server.v1_8_R3.EntityHuman;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PacketPlayOutOpenWindow;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * An anvil in which a player types a name. It is the server's own anvil container, not a Bukkit
 * inventory, because only that one names the result as the player types. Each click in it is
 * cancelled and handed to the handler.
 */
public class AnvilGUI {

    private final Player player;
    private final AnvilClickEventHandler handler;
    private final Map<AnvilSlot, ItemStack> items = new EnumMap<>(AnvilSlot.class);
    private final Listener listener = new Listener() {

        @EventHandler
        public void onInventoryClick(InventoryClickEvent event) {
            // Checks player by identity and inventory by equality. Before open() the inventory is
            // null, so no click matches yet. Each instance has its own listener and filters to its
            // own anvil.
            if (event.getWhoClicked() != player || !event.getInventory().equals(inventory))
                return;

            // Cancelled before the slot lookup, so no item can be taken out of any slot, including
            // the output.
            event.setCancelled(true);

            // Clicks in the player's own inventory below the anvil are only cancelled.
            AnvilSlot slot = AnvilSlot.bySlot(event.getRawSlot());
            if (slot == null)
                return;

            // The typed name is the display name of the clicked item, which on the output slot is
            // the renamed input.
            ItemStack item = event.getCurrentItem();
            // Falls back to an empty string, so the handler never gets a null name, even for an
            // empty slot.
            String name = item != null && item.hasItemMeta() && item.getItemMeta().hasDisplayName() ? item.getItemMeta().getDisplayName() : "";

            AnvilClickEvent clickEvent = new AnvilClickEvent(slot, name);
            handler.onAnvilClick(clickEvent);

            // Closing fires onInventoryClose while this listener is still registered, which clears
            // and destroys by itself. willDestroy only matters when the anvil stays open.
            if (clickEvent.getWillClose())
                player.closeInventory();

            if (clickEvent.getWillDestroy())
                destroy();
        }

        @EventHandler
        public void onInventoryClose(InventoryCloseEvent event) {
            if (event.getPlayer() != player || !event.getInventory().equals(inventory))
                return;

            // The items are only shown in the anvil, so none may be handed back on close.
            inventory.clear();
            destroy();
        }

        @EventHandler
        public void onPlayerQuit(PlayerQuitEvent event) {
            // Covers a player who leaves with the anvil still open, when no close event reaches
            // this listener.
            if (event.getPlayer() == player)
                destroy();
        }
    };

    private Inventory inventory;

    /**
     * Every instance registers its own listener here, not in open(), and keeps it until destroy().
     */
    public AnvilGUI(Player player, AnvilClickEventHandler handler) {
        this.player = player;
        this.handler = handler;

        Bukkit.getPluginManager().registerEvents(listener, Lobby.getPlugin());
    }

    /**
     * Items are copied into the anvil only by open(). Later calls do not change an anvil that is
     * already showing.
     */
    public void setSlot(AnvilSlot slot, ItemStack item) {
        items.put(slot, item);
    }

    public void open() {
        EntityPlayer handle = ((CraftPlayer) player).getHandle();
        AnvilContainer container = new AnvilContainer(handle);

        // The listeners compare events against this field, so it must be set before the window
        // reaches the client.
        inventory = container.getBukkitView().getTopInventory();
        items.forEach((slot, item) -> inventory.setItem(slot.getSlot(), item));

        // The window is opened by hand, so the client gets an anvil window bound to this container.
        int windowId = handle.nextContainerCounter();
        // The title and the window id are chosen here. The same id must go on the container below,
        // or client clicks miss it.
        handle.playerConnection.sendPacket(new PacketPlayOutOpenWindow(windowId, "minecraft:anvil", new ChatMessage("Repairing"), 0));
        handle.activeContainer = container;
        handle.activeContainer.windowId = windowId;
        // Last, because the listener sends the current contents under the container's window id.
        handle.activeContainer.addSlotListener(handle);
    }

    /**
     * Does not close the anvil. Repeated calls only unregister and clear again.
     */
    private void destroy() {
        HandlerList.unregisterAll(listener);
        items.clear();
    }

    public enum AnvilSlot {
        INPUT_LEFT(0),
        INPUT_RIGHT(1),
        OUTPUT(2);

        private final int slot;

        AnvilSlot(int slot) {
            this.slot = slot;
        }

        public int getSlot() {
            return slot;
        }

        /**
         * Returns null for raw slots past 2, which lie in the player's own inventory.
         */
        public static AnvilSlot bySlot(int slot) {
            for (AnvilSlot anvilSlot : values()) {
                if (anvilSlot.slot == slot)
                    return anvilSlot;
            }
            return null;
        }
    }

    public interface AnvilClickEventHandler {
        void onAnvilClick(AnvilClickEvent event);
    }

    /**
     * A click in the anvil. By default the anvil closes and is destroyed after the handler.
     */
    public static class AnvilClickEvent {

        private final AnvilSlot slot;
        private final String name;
        /**
         * True by default, so a handler that sets nothing ends the anvil after one click.
         */
        private boolean close = true;
        private boolean destroy = true;

        public AnvilClickEvent(AnvilSlot slot, String name) {
            this.slot = slot;
            this.name = name;
        }

        public AnvilSlot getSlot() {
            return slot;
        }

        public String getName() {
            return name;
        }

        public boolean getWillClose() {
            return close;
        }

        public void willClose(boolean close) {
            this.close = close;
        }

        public boolean getWillDestroy() {
            return destroy;
        }

        public void willDestroy(boolean destroy) {
            this.destroy = destroy;
        }
    }

    /**
     * The server's anvil stays usable although no anvil block stands at its position.
     */
    private static class AnvilContainer extends ContainerAnvil {

        AnvilContainer(EntityHuman entity) {
            // The position is never checked, because a(EntityHuman) always returns true.
            super(entity.inventory, entity.world, new BlockPosition(0, 0, 0), entity);
        }

        @Override
        public boolean a(EntityHuman human) {
            return true;
        }
    }
}
