/*
 * Adds a cooldown to a shared gadget after use. run() first checks that this gadget is still the
 * current shared one, and otherwise restores the current cover. A repeating task then counts down
 * in hotbar slot 1 with a stacked placeholder item. At zero it gives the cover back; if the
 * rotation changed in the meantime, it hands over the new current cover instead.
 */
package eu.jalterel.lobby.internal.gadgets.shared;

import eu.jalterel.lobby.Lobby;
import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.stubeapi.bukkit.utils.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public abstract class TimedGadget extends SharedGadget {

    /**
     * Placeholder shown in slot 1 while waiting; it is cloned per use so each countdown can set
     * its own amount.
     */
    private static final ItemStack wait = new ItemBuilder(Material.FIREWORK_CHARGE).displayname(Messages.get("item.wait")).build();

    public TimedGadget(String name, ItemStack cover) {
        super(name, cover);
    }

    public void run(Player player) {
        SharedGadget current = SharedGadgetHandler.getCurrent();

        if (!current.getName().equals(getName())) {
            player.getInventory().setItem(1, current.getCover());
            return;
        }

        final ItemStack waiting = wait.clone();

        // Starts immediately and then repeats every 20 ticks, one second at the normal tick rate.
        new BukkitRunnable() {

            private int i = 5;

            @Override
            public void run() {
                // The decrement comes first, so the runs show 4, 3, 2 and 1, and the fifth run at
                // i == 0 restores the cover, about four seconds after the first display.
                i--;

                // the shared gadget may have been switched during the countdown
                if (!SharedGadgetHandler.getCurrent().getName().equals(getName())) {
                    player.getInventory().setItem(1, SharedGadgetHandler.getCurrent().getCover());
                    cancel();
                    return;
                }

                if (i == 0) {
                    player.getInventory().setItem(1, TimedGadget.this.getCover());
                    player.playSound(player.getLocation(), Sound.NOTE_PLING, 10, 10);
                    cancel();
                    return;
                }

                // The stack size shows the seconds left.
                waiting.setAmount(i);
                player.getInventory().setItem(1, waiting);
                player.playSound(player.getLocation(), Sound.WOOD_CLICK, 10, 10);
            }
        }.runTaskTimer(Lobby.getPlugin(), 0, 20);

    }

}
