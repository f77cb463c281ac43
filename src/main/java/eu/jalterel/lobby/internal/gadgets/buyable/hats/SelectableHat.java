/*
 * Sets a gadget's cover item as the player's helmet so it is worn as a hat, or clears the helmet
 * slot, closing the open inventory each time and confirming in chat. The two-argument select calls
 * the three-argument one with message true; false equips the hat without sound or confirmation.
 */
package eu.jalterel.lobby.internal.gadgets.buyable.hats;

import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.lobby.internal.gadgets.Gadget;
import eu.jalterel.lobby.internal.gadgets.buyable.Selectable;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class SelectableHat implements Selectable {

    @Override
    public String getCategory() {
        return "hats";
    }

    @Override
    public void select(Gadget gadget, Player player) {
        select(gadget, player, true);
    }

    @Override
    public void select(Gadget gadget, Player player, boolean message) {
        player.closeInventory();

        // If the helmet already worn equals the cover, the player only gets a notice; the null
        // check covers an empty slot.
        if (player.getInventory().getHelmet() != null
                && player.getInventory().getHelmet().equals(gadget.getCover())) {
            player.sendMessage(Messages.PREFIX + "§7Du hast diesen Hut bereits aufgesetzt§8!");
            return;
        }

        player.getInventory().setHelmet(gadget.getCover());

        if (!message)
            return;

        player.playSound(player.getLocation(), Sound.NOTE_PLING, 10, 10);
        player.sendMessage(Messages.PREFIX + "§7Du hast den Hut " + gadget.getCover().getItemMeta().getDisplayName()
                + " §7aufgesetzt§8!");
    }

    @Override
    public void unselect(Player player) {
        player.closeInventory();
        player.getInventory().setHelmet(null);
        player.playSound(player.getLocation(), Sound.BAT_HURT, 3, 3);
        player.sendMessage(Messages.PREFIX + "§cDu hast deinen Hut abgesetzt§8!");
    }

}
