/*
 * Provides a shared timed gadget whose cover is a blaze rod. Right-clicking air or a block while
 * holding exactly that stack throws the player forward and up, plays a launch sound and then
 * passes the player to the inherited run method.
 */
package eu.jalterel.lobby.internal.gadgets.shared.values;

import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.lobby.internal.gadgets.shared.TimedGadget;
import eu.jalterel.stubeapi.bukkit.utils.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class JetPackGadget extends TimedGadget implements Listener {

    public JetPackGadget() {
        super("JetPack", new ItemBuilder(Material.BLAZE_ROD).displayname(Messages.get("item.jetpack")).build());
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        if (event.getAction() == null)
            return;

        if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {

            // A right click with an empty hand carries no item, and the equals call below would
            // throw on it.
            if (event.getItem() == null)
                return;

            if (event.getItem().equals(getCover())) {
                // Worked example: looking level along +z, the direction is (0, 0, 1), so the
                // velocity becomes (0, 1.5, 2). Looking straight down, (0, -1, 0) doubles to (0,
                // -2, 0), and setting y then makes it (0, 1.5, 0).
                Player player = event.getPlayer();
                // Pushed twice the look direction forward and always 1.5 upward, even when looking
                // down.
                player.setVelocity(player.getLocation().getDirection().multiply(2D).setY(1.5D));
                player.playSound(player.getLocation(), Sound.FIREWORK_LAUNCH, 10, 1);
                run(player);
            }
        }
    }

}
