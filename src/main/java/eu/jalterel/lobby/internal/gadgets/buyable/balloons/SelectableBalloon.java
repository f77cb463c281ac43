/*
 * Balloon version of Selectable under the category "balloons". select closes the inventory and
 * summons a balloon whose colour BalloonType.find takes from the gadget's cover item. unselect
 * closes the inventory and despawns the player's live balloon, if there is one.
 */
package eu.jalterel.lobby.internal.gadgets.buyable.balloons;

import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.lobby.internal.gadgets.Gadget;
import eu.jalterel.lobby.internal.gadgets.buyable.Selectable;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class SelectableBalloon implements Selectable {

    @Override
    public String getCategory() {
        return "balloons";
    }

    @Override
    public void select(Gadget gadget, Player player) {
        // Sends the message by default.
        select(gadget, player, true);
    }

    @Override
    public void select(Gadget gadget, Player player, boolean message) {
        player.closeInventory();
        // summon may refuse and spawn nothing; whether the message below is sent depends only on
        // the flag.
        EntityBalloon.summon(player, BalloonType.find(gadget.getCover()));

        if(message) {
            player.sendMessage(Messages.PREFIX + "§7Du hast einen §eBallon §7gezeugt§8!");
        }
    }

    @Override
    public void unselect(Player player) {
        player.closeInventory();

        // Without a live balloon the player only gets an error message.
        if(!EntityBalloon.getAlive().containsKey(player)) {
            player.sendMessage(Messages.PREFIX + "§cDu hast keinen Ballon ausgewählt§8!");
            return;
        }

        player.playSound(player.getLocation(), Sound.CHICKEN_EGG_POP, 10, 10);
        player.sendMessage(Messages.PREFIX + "§7Du hast deinen Ballon zerstört§8!");
        EntityBalloon.getAlive().get(player).despawn();
    }
}
