/*
 * Builds the 45-slot settings menu from a shared template and personalises a copy for each player.
 * The static initializer fills placeholder panes and, for each loaded setting, places its cover
 * item and the item of its first status. getPlayersInventory then overwrites each status slot with
 * the status the player currently holds.
 */
package eu.jalterel.lobby.internal.settings;

import eu.jalterel.lobby.internal.Inventories;
import eu.jalterel.lobby.internal.Items;
import eu.jalterel.lobby.internal.Messages;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SettingInventory {

	private static final ItemStack[] content;

	static {
		// Setting.init must have run before this class is first used, otherwise the settings map
		// is empty and the template holds only placeholders.
		Inventory template = Bukkit.createInventory(null, 45, "Template");
		Inventories.fill(template, Items.PLACE_HOLDER_GRAY, 0, 1, 7, 8, 9, 10, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 31, 34, 35, 36, 37, 40, 43,
				44);

		Setting.getSettings().values().forEach(setting -> {
			template.setItem(setting.getCoverSlot(), setting.getCover());
			setting.getStatuses().stream().findFirst().ifPresent(status -> template.setItem(setting.getStatusSlot(), status.getCover()));
		});

		content = template.getContents();
	}

	public static Inventory getPlayersInventory(Player player) {
		Inventory inventory = Bukkit.createInventory(null, 45, Messages.get("inventories.settings"));
		inventory.setContents(content);

		SettingPlayer settingPlayer = SettingPlayer.get(player);
		// Settings absent from the player's map keep the first-status item from the template.
		settingPlayer.getSettings().forEach((setting, status) -> inventory.setItem(setting.getStatusSlot(), status.getCover()));

		return inventory;
	}

}
