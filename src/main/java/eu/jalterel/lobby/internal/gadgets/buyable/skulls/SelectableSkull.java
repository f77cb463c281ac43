/*
 * Puts a gadget's cover item on the player's head as a helmet and takes it off again, acting as
 * the selectable handler for the "skulls" category. Both select overloads lead into the
 * three-argument one, which closes the inventory first, refuses if the same item is already worn,
 * and plays the sound and message only when asked.
 */
package eu.jalterel.lobby.internal.gadgets.buyable.skulls;

import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.lobby.internal.gadgets.Gadget;
import eu.jalterel.lobby.internal.gadgets.buyable.Selectable;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class SelectableSkull implements Selectable {

    @Override
    public String getCategory() {
        return "skulls";
    }

    @Override
    public void select(Gadget gadget, Player player) {
        this.select(gadget, player, true);
    }

    @Override
    public void select(Gadget gadget, Player player, boolean message) {
        player.closeInventory();

        // equals compares the worn helmet to the cover item, so a skull already on the head is
        // reported instead of being set again; a null helmet skips the check.
        if (player.getInventory().getHelmet() != null && player.getInventory().getHelmet().equals(gadget.getCover())) {
            player.sendMessage(Messages.PREFIX + "§7Du hast diesen Kopf bereits aufgesetzt§8!");
            return;
        }

        player.getInventory().setHelmet(gadget.getCover());

        // With message false the helmet is still set, just silently.
        if (!message)
            return;

        player.playSound(player.getLocation(), Sound.NOTE_PLING, 10, 10);
        player.sendMessage(Messages.PREFIX + "§7Du hast den Kopf von " + gadget.getCover().getItemMeta().getDisplayName() + " §7aufgesetzt§8!");
    }

    @Override
    public void unselect(Player player) {
        player.closeInventory();

        // Clears the helmet whatever it held, even if it was not a gadget skull.
        player.getInventory().setHelmet(null);

        player.playSound(player.getLocation(), Sound.BAT_HURT, 3, 3);
        player.sendMessage(Messages.PREFIX + "§cDu hast deinen Kopf abgesetzt§8!");
    }

}
