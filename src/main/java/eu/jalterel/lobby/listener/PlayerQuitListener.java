/*
 * Clears a leaving player's lobby state on both quit and kick. It saves the last location when the
 * spawn setting asks for it, then removes the player's drop, edit mode and pet, and empties and
 * unlinks the gadget data. A kick's handlers run before the quit handlers, so the quit handler
 * checks for an already-unlinked gadget player. The monitor-priority handler then drops the cached
 * LobbyPlayer and SettingPlayer, which the earlier handlers still read through get.
 */
package eu.jalterel.lobby.listener;

import eu.jalterel.lobby.Lobby;
import eu.jalterel.lobby.internal.gadgets.buyable.GadgetPlayer;
import eu.jalterel.lobby.internal.gadgets.buyable.dropboots.Drop;
import eu.jalterel.lobby.internal.gadgets.buyable.pets.EntityPet;
import eu.jalterel.lobby.internal.player.LobbyPlayer;
import eu.jalterel.lobby.internal.settings.SettingPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuitListener implements Listener {

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        // A null quit message means no leave line is broadcast.
        event.setQuitMessage(null);
        Player player = event.getPlayer();

        //////////////////
        // 〡Spawnlocation
        //////////////////
        SettingPlayer settingPlayer = SettingPlayer.get(player);
        // The location is stored only when the setting is "last"; with any other value the stored
        // location is left as it was.
        if (settingPlayer.getStatus("spawnlocation").equals("last"))
            settingPlayer.setLastLocation(player.getLocation());

        //////////////////
        // 〡Drop
        //////////////////
        Drop.remove(player);

        //////////////////
        // 〡Edit-Mode
        //////////////////
        Lobby.EDIT_MODE.remove(player);

        //////////////////
        // 〡Pet
        //////////////////
        if (EntityPet.getAlive().containsKey(player))
            EntityPet.getAlive().get(player).despawn(false);

        // Must run before the monitor handler removes the LobbyPlayer, since it reads it here.
        GadgetPlayer gadgetPlayer = LobbyPlayer.get(player).getGadgetPlayer();
        // After a kick this runs second, when the kick handler has already dropped it.
        if (gadgetPlayer == null)
            return;
        // The three collections are emptied before the link is cut, so anything still holding the
        // same GadgetPlayer sees it empty.
        gadgetPlayer.getGadgets().clear();
        gadgetPlayer.getInventories().clear();
        gadgetPlayer.getActiveGadgets().clear();

        // The null left here is what the check above uses to skip a second cleanup.
        LobbyPlayer.get(player).setGadgetPlayer(null);
    }

    /**
     * Runs after every other quit handler (a kick's handlers run before all of them) and drops the
     * player's cached lobby state and settings.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerLeave(PlayerQuitEvent event) {
        LobbyPlayer.remove(event.getPlayer());
        SettingPlayer.remove(event.getPlayer());
    }

    @EventHandler
    public void onPlayerKick(PlayerKickEvent event) {
        // A null leave message suppresses the kick broadcast, matching the quit handler.
        event.setLeaveMessage(null);
        Player player = event.getPlayer();

        //////////////////
        // 〡Spawnlocation
        //////////////////
        SettingPlayer settingPlayer = SettingPlayer.get(player);
        // Saved here as well because the kick handler runs first; the quit handler that follows
        // saves the same location again.
        if (settingPlayer.getStatus("spawnlocation").equals("last"))
            settingPlayer.setLastLocation(player.getLocation());

        //////////////////
        // 〡Drop
        //////////////////
        Drop.remove(player);

        //////////////////
        // 〡Edit-Mode
        //////////////////
        Lobby.EDIT_MODE.remove(player);

        //////////////////
        // 〡Pet
        //////////////////
        if (EntityPet.getAlive().containsKey(player))
            EntityPet.getAlive().get(player).despawn(false);

        GadgetPlayer gadgetPlayer = LobbyPlayer.get(player).getGadgetPlayer();
        gadgetPlayer.getGadgets().clear();
        gadgetPlayer.getInventories().clear();
        gadgetPlayer.getActiveGadgets().clear();

        // Unlinking here makes the later quit handler return at its null check instead of clearing
        // again.
        LobbyPlayer.get(player).setGadgetPlayer(null);
    }
}
