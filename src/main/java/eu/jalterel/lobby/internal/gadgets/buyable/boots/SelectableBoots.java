/*
 * Puts a gadget's cover item into the player's boots slot, or empties that slot, closing any open
 * inventory first and announcing the change in chat. The two-argument select delegates with
 * message set to true; passing false equips the boots without sound or text.
 */
package eu.jalterel.lobby.internal.gadgets.buyable.boots;

import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.lobby.internal.gadgets.Gadget;
import eu.jalterel.lobby.internal.gadgets.buyable.Selectable;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class SelectableBoots implements Selectable {

    @Override
    public String getCategory() {
        return "boots";
    }

    @Override
    public void select(Gadget gadget, Player player) {
        select(gadget, player, true);
    }

    @Override
    public void select(Gadget gadget, Player player, boolean message) {
        player.closeInventory();

        // When the boots already worn equal the cover, only the notice is sent and the slot is
        // left untouched; an empty slot skips the comparison and goes on to equipping.
        if (player.getInventory().getBoots() != null
                && player.getInventory().getBoots().equals(gadget.getCover())) {
            player.sendMessage(Messages.PREFIX + "§7Du hast diese Schuhe bereits an§8!");
            return;
        }

        player.getInventory().setBoots(gadget.getCover());

        if (!message)
            return;

        player.playSound(player.getLocation(), Sound.NOTE_PLING, 10, 10);
        player.sendMessage(Messages.PREFIX + "§7Du hast die Schuhe " + gadget.getCover().getItemMeta().getDisplayName()
                + " §7aufgesetzt§8!");
    }

    @Override
    public void unselect(Player player) {
        player.closeInventory();
        player.getInventory().setBoots(null);
        player.playSound(player.getLocation(), Sound.BAT_HURT, 3, 3);
        player.sendMessage(Messages.PREFIX + "§cDu hast deine Schuhe abgesetzt§8!");
    }

}
