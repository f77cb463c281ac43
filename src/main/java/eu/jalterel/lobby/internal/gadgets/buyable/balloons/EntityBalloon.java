/*
 * Spawns and tracks one balloon per player: an invisible bat leashed to the player carries a
 * coloured falling block as its passenger. summon replaces any balloon the player already has,
 * despawn removes both entities and the ALIVE entry, and respawn calls both in turn. follow steers
 * the bat toward a point beside the player and rebuilds the balloon when it drifts away, gets
 * stuck, or loses its block or leash.
 */
package eu.jalterel.lobby.internal.gadgets.buyable.balloons;

import com.google.common.collect.Maps;

import eu.jalterel.lobby.internal.Messages;

import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class EntityBalloon {

    /**
     * At most one balloon per player, because summon despawns the old one before it stores the new
     * one.
     */
    private static final Map<Player, EntityBalloon> ALIVE = Maps.newConcurrentMap();

    private final Bat bat;
    private final Player holder;
    private final BalloonType type;
    /**
     * Not final, because it is replaced whenever the bat is found without a passenger.
     */
    private FallingBlock fallingBlock;

    public EntityBalloon(Player holder, BalloonType type, Location location) {
        this.holder = holder;
        // A null type falls back to WHITE.
        this.type = type == null ? BalloonType.WHITE : type;
        this.bat = (Bat) holder.getWorld().spawnEntity(location, EntityType.BAT);
        this.bat.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 999999999, 100));
        // Must run after the bat exists, because setFallingBlock mounts the block on the bat.
        setFallingBlock(location);
        this.bat.setLeashHolder(holder);
        this.bat.setRemoveWhenFarAway(false);
    }

    public static Map<Player, EntityBalloon> getAlive() {
        return ALIVE;
    }

    public static void summon(Player player, BalloonType type) {
        if(player.isInsideVehicle()) {
            player.sendMessage(Messages.PREFIX + "§cVerlasse bitte zuerst ein Gefährt§8!");
            return;
        }

        if(ALIVE.containsKey(player)) {
            ALIVE.get(player).despawn();
        }

        // The block three above the player's feet block, used as the spawn point.
        Location location = player.getLocation().getBlock().getRelative(0, 3, 0).getLocation();

        // Every BlockFace constant is tested, including SELF, so the target block and its
        // surroundings must all be non-solid.
        for (BlockFace face : BlockFace.values()) {
            if (location.getBlock().getRelative(face).getType().isSolid()) {
                player.sendMessage(Messages.PREFIX + "§cÜber dir ist kein Platz für einen Ballon§8!");
                return;
            }
        }

        EntityBalloon entityBalloon = new EntityBalloon(player, type, location);
        ALIVE.put(player, entityBalloon);
    }

    /**
     * Meant to be called repeatedly; respawns when the bat is in another world, 20 blocks or more
     * away or inside a non-air block.
     */
    public void follow() {
        if (holder == null || !holder.isOnline()) {
            despawn();
            return;
        }

        // The world check comes first because Location.distance throws for locations in different
        // worlds.
        if (!holder.getWorld().equals(bat.getWorld()) || holder.getLocation().distance(bat.getLocation()) >= 20D) {
            respawn();
            return;
        }
        if (bat.getLocation().getBlock().getType() != Material.AIR) {
            respawn();
            return;
        }

        // The passenger may be gone, so a new block is mounted at the bat.
        if (bat.getPassenger() == null) {
            setFallingBlock(bat.getLocation());
        }

        // Each call closes half the gap: a target 2 blocks east of the bat gives a velocity of 1
        // block east.
        bat.setVelocity(getVelocity());

        // Re-attach the leash if it was lost or taken over
        if (!bat.isLeashed() || bat.getLeashHolder() != holder) {
            bat.setLeashHolder(holder);
        }
    }

    /**
     * despawn clears the ALIVE entry first, so summon has nothing to replace; summon may still
     * refuse (vehicle, no room) and leave no balloon.
     */
    public void respawn() {
        despawn();
        summon(holder, type);
    }

    public void despawn() {
        // Does nothing when the holder has no entry, so a second call removes nothing again.
        if (!ALIVE.containsKey(holder)) {
            return;
        }
        bat.remove();
        fallingBlock.remove();
        ALIVE.remove(holder);
    }

    private void setFallingBlock(Location location) {
        if (fallingBlock != null) {
            fallingBlock.remove();
        }
        fallingBlock = holder.getWorld().spawnFallingBlock(location, type.getMaterial(), type.getColor());
        // Stops the block from dropping an item if it lands.
        fallingBlock.setDropItem(false);
        bat.setPassenger(fallingBlock);
    }

    public double getDistance() {
        return holder.getLocation().distance(bat.getLocation());
    }

    /**
     * Turns the player's yaw 90 degrees and tilts the pitch to -45 (upward), then goes 1.5 blocks
     * that way. About 1.06 blocks sideways and 1.06 + 0.8 ≈ 1.86 up from the player's location.
     */
    public Location getLocation() {
        Location location = holder.getLocation();
        location.setYaw(location.getYaw() + 90F);
        location.setPitch(-45F);
        Vector vector = location.getDirection().normalize();
        return location.add(vector.getX() * 1.5D, vector.getY() * 1.5D + 0.8D, vector.getZ() * 1.5D);
    }

    public Vector getVelocity() {
        return getLocation().toVector().clone().subtract(bat.getLocation().toVector()).multiply(0.5D);
    }

    @Override
    public boolean equals(Object object) {
        if(object == null) {
            return false;
        }

        // A player is an entity too, so the holder is checked first.
        if(object instanceof Player) {
            // True when the player is this balloon's holder.
            return holder.equals(object);
        }

        if(object instanceof Entity) {
            // True for the bat or the falling block of this balloon.
            return bat.equals(object) || fallingBlock.equals(object);
        }

        return this == object;
    }
}
