/*
 * Makes vehicles inert. They cannot be damaged, destroyed or boarded, and entity collisions with
 * them are cancelled.
 */
package eu.jalterel.lobby.listener;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.vehicle.VehicleDamageEvent;
import org.bukkit.event.vehicle.VehicleDestroyEvent;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.event.vehicle.VehicleEntityCollisionEvent;

public class VehicleListener implements Listener {

    @EventHandler
    public void onVehicleDamage(VehicleDamageEvent event) {
        event.setCancelled(true);
        // Zeroing the damage as well as cancelling leaves no damage value for later handlers to
        // act on.
        event.setDamage(0.0D);
    }

    @EventHandler
    public void onVehicleDestroy(VehicleDestroyEvent event) {
        event.setCancelled(true);

        // An attacker that is not a player is removed from the world; a null attacker or a player
        // is left untouched.
        if (event.getAttacker() != null && !(event.getAttacker() instanceof Player))
            event.getAttacker().remove();
    }

    @EventHandler
    public void onVehicleEnter(VehicleEnterEvent event) {
        event.setCancelled(true);
    }

    @EventHandler
    public void onVehicleEntityCollision(VehicleEntityCollisionEvent event) {
        event.setCancelled(true);
        // Pickup stays allowed while the collision itself is cancelled.
        event.setPickupCancelled(false);
        event.setCollisionCancelled(true);
    }
}
