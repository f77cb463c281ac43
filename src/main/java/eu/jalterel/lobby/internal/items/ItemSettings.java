/*
 * Opens a per-player settings inventory when the player right-clicks with the SETTINGS item,
 * guarded by a short per-player cooldown. A click inside any inventory whose title equals the
 * configured settings title is matched to a setting by slot. The setting moves to its next status
 * for that player, and the new status item is drawn into the status slot. The cover slot and the
 * status slot of a setting both act as its toggle.
 */
package eu.jalterel.lobby.internal.items;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import eu.jalterel.lobby.internal.Inventories;
import eu.jalterel.lobby.internal.Items;
import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.lobby.internal.settings.Setting;
import eu.jalterel.lobby.internal.settings.SettingInventory;
import eu.jalterel.lobby.internal.settings.SettingPlayer;

import java.util.concurrent.TimeUnit;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class ItemSettings implements Listener {

    public final Cache<Player, Long> cache;
    private final String title;

    public ItemSettings() {
        // Entries expire 2250 ms after they are written, however often they are checked. The cache
        // is public, so other code can read or fill it.
        this.cache = CacheBuilder.newBuilder().expireAfterWrite(2250, TimeUnit.MILLISECONDS).build();
        // The title is read once, so later changes to the message text are not picked up by this
        // listener.
        this.title = Messages.get("inventories.settings");
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        if (event.getAction() == null) {
            return;
        }

        if (event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR) {
            if (event.getItem() == null) {
                return;
            }

            if (!event.getItem().equals(Items.SETTINGS)) {
                return;
            }

            Player player = event.getPlayer();

            if (cache.asMap().containsKey(player)) {
                player.sendMessage(Messages.PREFIX + "§cBitte gedulde dich etwas§8!");
                return;
            }

            Inventories.open(player, SettingInventory.getPlayersInventory(player));
            cache.put(player, System.currentTimeMillis());
        }
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onInventoryClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();

        if (event.getClickedInventory() == null) {
            return;
        }

        // Matching by title means any inventory that shares this title is handled as the settings
        // menu.
        if (!event.getClickedInventory().getTitle().equals(title)) {
            return;
        }

        if (event.getCurrentItem() == null) {
            return;
        }

        if (event.getCurrentItem().getType() == Material.STAINED_GLASS_PANE) {
            return;
        }

        int slot = event.getSlot();
        // This takes the first setting whose cover or status slot is the clicked slot. If two
        // settings share a slot, the iteration order of the map decides which one wins.
        Setting setting = Setting.getSettings().values().stream()
                .filter(candidate -> candidate.getCoverSlot() == slot || candidate.getStatusSlot() == slot)
                .findFirst()
                .orElse(null);

        if (setting == null) {
            return;
        }

        SettingPlayer settingPlayer = SettingPlayer.get(player);
        // The next status is derived from the player's current one, so repeated clicks cycle
        // through the statuses.
        Setting.Status nextStatus = setting.getNext(settingPlayer);

        settingPlayer.setStatus(setting, nextStatus);
        // Only the status slot is redrawn; the cover item is left as it was.
        event.getClickedInventory().setItem(setting.getStatusSlot(), nextStatus.getCover());
        // The pling is played at volume 10 and pitch 10.
        player.playSound(player.getLocation(), Sound.NOTE_PLING, 10, 10);
    }

}
