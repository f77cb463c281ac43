// Stand-in for the Bukkit 1.8.8 API: fired when a vehicle collides with an entity.
package org.bukkit.event.vehicle;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/**
 * Bukkit puts VehicleCollisionEvent between this and VehicleEvent; here it extends VehicleEvent
 * directly.
 */
public class VehicleEntityCollisionEvent extends VehicleEvent implements Cancellable {

    private static final HandlerList handlers = new HandlerList();

    private final Entity entity;
    private boolean pickupCancelled;
    private boolean collisionCancelled;
    private boolean cancel;

    public VehicleEntityCollisionEvent(Vehicle vehicle, Entity entity) {
        super(vehicle);
        this.entity = entity;
        this.pickupCancelled = false;
        this.collisionCancelled = false;
    }

    public Entity getEntity() {
        return entity;
    }

    public boolean isPickupCancelled() {
        return pickupCancelled;
    }

    public void setPickupCancelled(boolean pickupCancelled) {
        this.pickupCancelled = pickupCancelled;
    }

    public boolean isCollisionCancelled() {
        return collisionCancelled;
    }

    public void setCollisionCancelled(boolean collisionCancelled) {
        this.collisionCancelled = collisionCancelled;
    }

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
