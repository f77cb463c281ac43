/*
 * Makes a gadget's cover material the player's dropper by replacing that player's entry in
 * Drop.DROPS, and removes the entry on unselect; both paths close the open inventory first.
 */
package eu.jalterel.lobby.internal.gadgets.buyable.dropboots;

import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.lobby.internal.gadgets.Gadget;
import eu.jalterel.lobby.internal.gadgets.buyable.Selectable;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class SelectableDrop implements Selectable {

    @Override
    public String getCategory() {
        return "drops";
    }

    @Override
    public void select(Gadget gadget, Player player) {
        select(gadget, player, true);
    }

    @Override
    public void select(Gadget gadget, Player player, boolean message) {
        player.closeInventory();

        // Removing before adding keeps at most one Drop per player in the shared list, so choosing
        // another dropper swaps the material instead of stacking entries.
        Drop.remove(player);

        Drop drop = new Drop(player, gadget.getCover().getType());
        Drop.DROPS.add(drop);

        if (message) {
            player.playSound(player.getLocation(), Sound.NOTE_PLING, 10, 10);
            player.sendMessage(Messages.PREFIX + "§7Du hast den Dropper " + gadget.getCover().getItemMeta().getDisplayName()
                    + " §7ausgewählt§8!");
        }
    }

    @Override
    public void unselect(Player player) {
        player.closeInventory();
        Drop.remove(player);
        player.playSound(player.getLocation(), Sound.BAT_HURT, 3, 3);
        player.sendMessage(Messages.PREFIX + "§cDu hast deinen Dropper abgesetzt§8!");
    }
}
