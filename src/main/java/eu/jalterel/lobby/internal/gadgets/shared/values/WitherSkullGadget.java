/*
 * Provides a shared timed gadget whose cover is a wither skeleton skull item. Right-clicking air
 * or a block with exactly that stack fires a wither skull from the player, plays the wither's
 * shooting sound and then hands the player to the inherited run method.
 */
package eu.jalterel.lobby.internal.gadgets.shared.values;

import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.lobby.internal.gadgets.shared.TimedGadget;
import eu.jalterel.stubeapi.bukkit.utils.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.entity.WitherSkull;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class WitherSkullGadget extends TimedGadget implements Listener {

    public WitherSkullGadget() {
        // Data value 1 is the wither skeleton skull.
        super("WitherSkull", new ItemBuilder(Material.SKULL_ITEM, 1, (short) 1).displayname(Messages.get("item.witherskull")).build());
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        if (event.getAction() == null)
            return;

        if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {

            // A right click with an empty hand carries no item, so this check has to come before
            // the equals call below.
            if (event.getItem() == null)
                return;

            // ItemStack equality compares type, data value, meta and amount, so a renamed skull or
            // a stack of a different size does not fire.
            if (event.getItem().equals(getCover())) {
                Player player = event.getPlayer();
                player.launchProjectile(WitherSkull.class);
                player.playSound(player.getLocation(), Sound.WITHER_SHOOT, 10, 1);
                run(player);
            }
        }
    }

}
