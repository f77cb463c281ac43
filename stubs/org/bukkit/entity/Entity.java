// Stand-in for the Bukkit 1.8.8 API: an entity, implemented by CraftEntity.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.util.Vector;

public interface Entity {

    int getEntityId();

    UUID getUniqueId();

    EntityType getType();

    Location getLocation();

    World getWorld();

    boolean teleport(Location location);

    boolean teleport(Entity destination);

    Vector getVelocity();

    void setVelocity(Vector velocity);

    boolean isOnGround();

    void remove();

    boolean isDead();

    String getCustomName();

    void setCustomName(String name);

    void setCustomNameVisible(boolean flag);

    Entity getPassenger();

    boolean setPassenger(Entity passenger);

    boolean leaveVehicle();

    boolean isInsideVehicle();

    void setMetadata(String key, MetadataValue value);

    boolean hasMetadata(String key);
}
