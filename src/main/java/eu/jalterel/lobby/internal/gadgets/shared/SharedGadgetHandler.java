/*
 * Keeps one shared gadget active for all online players and rotates it. A static block registers
 * four gadgets and starts with the first. change() picks either the forced name, matched
 * case-insensitively, or a random gadget different from the current one. It then puts that
 * gadget's cover in hotbar slot 1 for everyone, with a message and a sound.
 */
package eu.jalterel.lobby.internal.gadgets.shared;

import com.google.common.collect.Lists;

import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.lobby.internal.gadgets.shared.values.GrapplingHookGadget;
import eu.jalterel.lobby.internal.gadgets.shared.values.JetPackGadget;
import eu.jalterel.lobby.internal.gadgets.shared.values.TNTGun;
import eu.jalterel.lobby.internal.gadgets.shared.values.WitherSkullGadget;
import eu.jalterel.stubeapi.StubeAPI;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Sound;

public class SharedGadgetHandler {

    public static final List<SharedGadget> SHARED_GADGETS = Lists.newArrayList();
    private static SharedGadget current;
    /**
     * Name of a gadget to use on the next change(); it is reset to null after that one use.
     */
    private static String force = null;

    static {
        SHARED_GADGETS.addAll(Arrays.asList(new JetPackGadget(), new GrapplingHookGadget(), new TNTGun(), new WitherSkullGadget()));
        current = SHARED_GADGETS.get(0);
    }

    public static void change() {
        if (force != null) {
            // orElse evaluates getRandomGadget() eagerly, so a random pick is drawn even when the
            // forced name matches; an unknown name falls back to that random gadget.
            change(SHARED_GADGETS.stream().filter(sharedGadget -> sharedGadget.getName().equalsIgnoreCase(force)).findFirst().orElse(getRandomGadget()));
            force = null;
        } else {
            change(getRandomGadget());
        }
    }

    public static void change(SharedGadget sharedGadget) {
        current = sharedGadget;

        Bukkit.getOnlinePlayers().forEach(player -> {
            player.getInventory().setItem(1, sharedGadget.getCover());
            player.sendMessage(Messages.PREFIX + "§7Es gibt ein neues Gadget §8-> §e" + sharedGadget.getName());
            player.playSound(player.getLocation(), Sound.CHICKEN_EGG_POP, 10, 10);
        });
    }


    private static SharedGadget getRandomGadget() {
        // Draws an index in 0..size-1; with four gadgets and the first one current, a draw of 0
        // recurses until another index comes up.
        SharedGadget sharedGadget = SHARED_GADGETS.get(StubeAPI.RANDOM.nextInt(SHARED_GADGETS.size()));

        // Retries by recursion so the same gadget is not chosen twice in a row, which needs the
        // list to hold a gadget other than current in order to return.
        if (SharedGadgetHandler.current.equals(sharedGadget))
            return getRandomGadget();
        return sharedGadget;
    }

    public static SharedGadget getCurrent() {
        return current;
    }

    public static String getForce() {
        return force;
    }

    public static void setForce(String force) {
        SharedGadgetHandler.force = force;
    }
}
