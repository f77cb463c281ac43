/*
 * Puts a gadget's cover item into a player's helmet slot as a banner, or clears that slot, each
 * time closing the open inventory first and reporting the outcome in chat. The two-argument select
 * forwards with message set to true; the three-argument form lets a caller equip the banner
 * without sound or text.
 */
package eu.jalterel.lobby.internal.gadgets.buyable.banner;

import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.lobby.internal.gadgets.Gadget;
import eu.jalterel.lobby.internal.gadgets.buyable.Selectable;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class SelectableBanner implements Selectable {

    @Override
    public String getCategory() {
        return "banner";
    }

    @Override
    public void select(Gadget gadget, Player player) {
        select(gadget, player, true);
    }

    @Override
    public void select(Gadget gadget, Player player, boolean message) {
        player.closeInventory();

        // The null check covers an empty helmet slot; equals then compares the worn item with the
        // cover, so choosing the same banner again only sends the notice and changes nothing.
        if (player.getInventory().getHelmet() != null
                && player.getInventory().getHelmet().equals(gadget.getCover())) {
            player.sendMessage(Messages.PREFIX + "§7Du hast den Banner bereits auf§8!");
            return;
        }

        player.getInventory().setHelmet(gadget.getCover());

        if (!message)
            return;

        player.playSound(player.getLocation(), Sound.NOTE_PLING, 10, 10);
        player.sendMessage(Messages.PREFIX + "§7Du hast den Banner " + gadget.getCover().getItemMeta().getDisplayName()
                + " §7aufgesetzt§8!");
    }

    @Override
    public void unselect(Player player) {
        player.closeInventory();
        player.getInventory().setHelmet(null);
        player.playSound(player.getLocation(), Sound.BAT_HURT, 3, 3);
        player.sendMessage(Messages.PREFIX + "§cDu hast deinen Banner abgesetzt§8!");
    }

}
