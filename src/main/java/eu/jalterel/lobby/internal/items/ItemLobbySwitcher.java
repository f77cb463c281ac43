/*
 * Builds one shared 54-slot menu that lists the servers of the "Lobby" group inside a frame of
 * gray and aqua placeholder items, and sends a player to the lobby they click. The menu is built
 * once when the listener is created. Every viewer sees the same inventory, so any change shows up
 * for all open views at once. When a lobby server is added or removed, the contents are rebuilt
 * from scratch. An info update only replaces the item whose display name is "§e" plus the server
 * id. For that reason, the name format in toItemStack and both name lookups must stay in step.
 */
package eu.jalterel.lobby.internal.items;

import de.dytanic.cloudnet.api.CloudAPI;
import de.dytanic.cloudnet.api.player.PlayerExecutorBridge;
import de.dytanic.cloudnet.bridge.event.bukkit.BukkitServerAddEvent;
import de.dytanic.cloudnet.bridge.event.bukkit.BukkitServerInfoUpdateEvent;
import de.dytanic.cloudnet.bridge.event.bukkit.BukkitServerRemoveEvent;
import de.dytanic.cloudnet.lib.server.info.ServerInfo;

import eu.jalterel.lobby.internal.Inventories;
import eu.jalterel.lobby.internal.Items;
import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.stubeapi.bukkit.utils.ItemBuilder;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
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

public class ItemLobbySwitcher implements Listener {

    /**
     * Built while the listener is constructed, so CloudAPI must already be usable at that point.
     */
    private final Inventory inventory = createInventory();

    private Inventory createInventory() {
        Inventory inventory = Bukkit.createInventory(null, 54, "§eLobbies");

        // Together, the two fill lists cover every slot except 21, 22, 23, 30, 31 and 32. Those
        // six slots are the only room left for lobby items.
        Inventories.fill(inventory, Items.PLACE_HOLDER_GRAY,
                0, 1, 2, 3, 4, 5,
                6, 7, 8, 9, 10, 16,
                17, 18, 26, 27, 35,
                36, 37, 43, 44, 45,
                46, 47, 48, 49, 50,
                51, 52, 53);

        Inventories.fill(inventory, Items.PLACE_HOLDER_AQUA,
                11, 12, 13, 14, 15,
                19, 20, 24, 25, 28,
                29, 33, 34, 38, 39,
                40, 41, 42);

        // Lobbies are placed in the order that getServers returns them, filling slots 21, 22, 23,
        // 30, 31 and 32 in that order.
        List<ServerInfo> lobbies = new ArrayList<>(CloudAPI.getInstance().getServers("Lobby"));

        for (ServerInfo serverInfo : lobbies) {
            // firstEmpty returns -1 once no slot is left. A seventh lobby therefore ends the loop
            // and gets no item.
            int firstEmpty = inventory.firstEmpty();
            if (firstEmpty == -1) {
                break;
            }

            inventory.setItem(firstEmpty, toItemStack(serverInfo));
        }

        return inventory;
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onInventoryClick(InventoryClickEvent event) {
        // The cast assumes that only players click inventories.
        Player player = (Player) event.getWhoClicked();
        if (event.getClickedInventory() == null) return;

        // This is an identity-style match against the shared menu, so other inventories with the
        // same title are ignored.
        if (!event.getClickedInventory().equals(inventory)) return;

        ItemStack itemStack = event.getCurrentItem();
        // Empty slots and stained glass panes are ignored, so clicking the frame does nothing.
        if (itemStack == null || itemStack.getType() == Material.STAINED_GLASS_PANE) {
            return;
        }

        // The clicked item is matched to a lobby by its display name, which is the server id as
        // toItemStack writes it.
        CloudAPI.getInstance().getServers("Lobby").stream().filter(serverInfo -> itemStack.getItemMeta().getDisplayName().equals("§e" + serverInfo.getServiceId().getServerId())).findFirst().ifPresent(serverInfo -> {
            // This refuses a switch to the server the plugin is running on.
            if (serverInfo.getServiceId().getServerId().equals(CloudAPI.getInstance().getServerId())) {
                player.sendMessage(Messages.PREFIX + "§cDu bist bereits mit diesem Server verbunden§8!");
                return;
            }

            // A lobby counts as full once its online count reaches the maximum. For example, 20 of
            // 20 players is refused.
            if (serverInfo.getOnlineCount() >= serverInfo.getMaxPlayers()) {
                player.sendMessage(Messages.PREFIX + "§cDieser Server ist überfüllt§8!");
                return;
            }

            player.sendMessage(Messages.PREFIX + "§7Du wirst auf §e" + serverInfo.getServiceId().getServerId() + " §7gesendet§8!");
            // The cloud's view of the player is looked up by UUID, and the bridge moves that
            // player to the chosen server id.
            PlayerExecutorBridge.INSTANCE.sendPlayer(CloudAPI.getInstance().getOnlinePlayer(player.getUniqueId()), serverInfo.getServiceId().getServerId());
        });
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        // Only right clicks, in the air or on a block, open the menu.
        if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {

            if (event.getItem() == null) {
                return;
            }

            // ItemStack.equals also compares amount and meta, so only an exact copy of the
            // switcher item matches.
            if (event.getItem().equals(Items.LOBBY_SWITCHER)) {
                player.openInventory(inventory);
            }
        }
    }

    @EventHandler
    public void onBukkitServerAdd(BukkitServerAddEvent event) {
        // isServerLobby matches the group name ignoring case, while the rebuild itself queries
        // getServers with "Lobby" exactly.
        if (isServerLobby(event.getServerInfo()))
            updateInventory();
    }

    @EventHandler
    public void onBukkitServerRemove(BukkitServerRemoveEvent event) {
        if (isServerLobby(event.getServerInfo()))
            updateInventory();
    }

    @EventHandler
    public void onBukkitServerUpdate(BukkitServerInfoUpdateEvent event) {
        ServerInfo info = event.getServerInfo();

        if (isServerLobby(info)) {
            String serverId = info.getServiceId().getServerId();

            // Only the non-pane slot named after the id is replaced. This keeps the item in its
            // position instead of rebuilding the whole inventory.
            for (int i = 0; i < inventory.getSize(); i++) {
                ItemStack item = inventory.getItem(i);
                if (item == null) {
                    continue;
                }

                if (item.getType() == Material.STAINED_GLASS_PANE) {
                    continue;
                }

                if (!item.getItemMeta().getDisplayName().equals("§e" + serverId)) {
                    continue;
                }
                // At most one slot is replaced. If the id has no item, for example because the
                // menu was already full, nothing changes.
                inventory.setItem(i, toItemStack(info));
                break;
            }
        }
    }

    /**
     * Rebuilds the contents as createInventory does, frame included, in the shared inventory that
     * players may have open.
     */
    private void updateInventory() {
        inventory.setContents(createInventory().getContents());
    }

    private ItemStack toItemStack(ServerInfo serverInfo) {
        ItemBuilder itemBuilder =
                new ItemBuilder(Material.EXP_BOTTLE);

        String serverId = serverInfo.getServiceId().getServerId();

        // The lobby this server is running as gets a glow, marking it as the player's current one.
        if (serverId.equals(CloudAPI.getInstance().getServerId())) {
            itemBuilder.glow();
        }

        // The display name doubles as the lookup key for clicks and updates. The lore shows online
        // and maximum players, such as 5/20.
        return itemBuilder.displayname("§e" + serverId)
                .lore("§8§m-----------------"
                        , "§8» §6" + serverInfo.getOnlineCount() + "§7/§6" + serverInfo.getMaxPlayers() + " §8● §6Spieler"
                        , "§8§m-----------------")
                .build();
    }

    private boolean isServerLobby(ServerInfo info) {
        // Used to filter cloud events, so a group named "lobby" also triggers refreshes.
        return info.getServiceId().getGroup().equalsIgnoreCase("Lobby");
    }
}
