// Stand-in for the Minecraft 1.8.8 server (CraftBukkit v1_8_R3): an entity of the in-memory world,
// with the small kinds of entity as nested classes. Velocities are kept, not simulated.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Fish;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.Vehicle;
import org.bukkit.entity.WitherSkull;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.util.Vector;

public class CraftEntity implements Entity {

    protected final CraftServer server;
    protected final net.minecraft.server.v1_8_R3.Entity handle;
    private final EntityType type;
    private final UUID uniqueId = UUID.randomUUID();
    private final Map<String, MetadataValue> metadata = new HashMap<>();
    private Location location;
    private Vector velocity = new Vector();
    private Entity passenger;
    private Entity vehicle;
    private String customName;
    private boolean customNameVisible;
    private boolean dead;

    public CraftEntity(CraftServer server, net.minecraft.server.v1_8_R3.Entity handle, EntityType type, Location location) {
        this.server = server;
        this.handle = handle;
        this.type = type;
        handle.setBukkitEntity(this);
        place(location);
    }

    public net.minecraft.server.v1_8_R3.Entity getHandle() {
        return handle;
    }

    /**
     * Puts the entity, and what rides it, at the location.
     */
    public void place(Location location) {
        this.location = location.clone();
        handle.locX = location.getX();
        handle.locY = location.getY();
        handle.locZ = location.getZ();
        if (passenger != null) {
            ((CraftEntity) passenger).place(location);
        }
    }

    @Override
    public int getEntityId() {
        return handle.getId();
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public EntityType getType() {
        return type;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public boolean teleport(Location location) {
        if (dead || passenger != null) {
            return false;
        }
        leaveVehicle();
        place(location);
        return true;
    }

    @Override
    public boolean teleport(Entity destination) {
        return teleport(destination.getLocation());
    }

    @Override
    public Vector getVelocity() {
        return velocity.clone();
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
    }

    @Override
    public boolean isOnGround() {
        // The server reads a flag kept by its physics; here the block just below the feet decides,
        // so y 64.0 looks at y 63 (floor of 63.999), which is stone unless set, and gives true.
        return getWorld().getBlockAt(location.getBlockX(), CraftWorld.floor(location.getY() - 0.001), location.getBlockZ()).getType().isSolid();
    }

    @Override
    public void remove() {
        // The entity leaves the world's list at once here, while the server only marks it dead and
        // drops it on a later tick.
        dead = true;
        if (passenger != null) {
            passenger.leaveVehicle();
        }
        leaveVehicle();
        ((CraftWorld) getWorld()).removeEntity(this);
    }

    @Override
    public boolean isDead() {
        return dead;
    }

    @Override
    public String getCustomName() {
        return customName;
    }

    @Override
    public void setCustomName(String name) {
        this.customName = name;
    }

    @Override
    public void setCustomNameVisible(boolean flag) {
        this.customNameVisible = flag;
    }

    @Override
    public Entity getPassenger() {
        return passenger;
    }

    @Override
    public boolean setPassenger(Entity passenger) {
        if (passenger == this) {
            return false;
        }
        // Like the server, an entity never mounts one that (in turn) rides it.
        for (CraftEntity ridden = (CraftEntity) vehicle; ridden != null; ridden = (CraftEntity) ridden.vehicle) {
            if (ridden == passenger) {
                return true;
            }
        }
        if (this.passenger != null) {
            this.passenger.leaveVehicle();
        }
        // With a null passenger this throws a NullPointerException, where the server answers
        // false.
        passenger.leaveVehicle();
        this.passenger = passenger;
        ((CraftEntity) passenger).vehicle = this;
        ((CraftEntity) passenger).place(location);
        server.print(passenger + " rides " + this);
        return true;
    }

    @Override
    public boolean leaveVehicle() {
        if (vehicle == null) {
            return false;
        }
        ((CraftEntity) vehicle).passenger = null;
        vehicle = null;
        return true;
    }

    @Override
    public boolean isInsideVehicle() {
        return vehicle != null;
    }

    @Override
    public void setMetadata(String key, MetadataValue value) {
        // One value per key here, so a second plugin's value replaces the first; the server keeps
        // a value per plugin under each key.
        metadata.put(key, value);
    }

    @Override
    public boolean hasMetadata(String key) {
        return metadata.containsKey(key);
    }

    @Override
    public String toString() {
        return type + "#" + getEntityId() + (customName == null ? "" : " \"" + customName + "\"");
    }

    public static class CraftItem extends CraftEntity implements Item {

        private final ItemStack item;

        public CraftItem(CraftServer server, Location location, ItemStack item) {
            super(server, new net.minecraft.server.v1_8_R3.Entity(((CraftWorld) location.getWorld()).getHandle()), EntityType.DROPPED_ITEM, location);
            this.item = item.clone();
        }

        @Override
        public ItemStack getItemStack() {
            // A copy each time, so changes to it never reach the dropped item, unlike the server's
            // item stack, which mirrors the entity.
            return item.clone();
        }

        @Override
        public String toString() {
            return super.toString() + " " + item;
        }
    }

    public static class CraftFallingBlock extends CraftEntity implements FallingBlock {

        private final Material material;
        private final byte data;
        private boolean dropItem = true;

        public CraftFallingBlock(CraftServer server, Location location, Material material, byte data) {
            super(server, new net.minecraft.server.v1_8_R3.Entity(((CraftWorld) location.getWorld()).getHandle()), EntityType.FALLING_BLOCK, location);
            this.material = material;
            this.data = data;
        }

        @Override
        public Material getMaterial() {
            return material;
        }

        @Override
        public byte getBlockData() {
            return data;
        }

        @Override
        public void setDropItem(boolean drop) {
            this.dropItem = drop;
        }

        @Override
        public String toString() {
            return super.toString() + " " + material + ":" + data + (dropItem ? "" : " no drop");
        }
    }

    public static class CraftTNTPrimed extends CraftEntity implements TNTPrimed {

        private int fuseTicks = 80;

        public CraftTNTPrimed(CraftServer server, Location location) {
            super(server, new net.minecraft.server.v1_8_R3.Entity(((CraftWorld) location.getWorld()).getHandle()), EntityType.PRIMED_TNT, location);
        }

        @Override
        public int getFuseTicks() {
            return fuseTicks;
        }

        @Override
        public void setFuseTicks(int fuseTicks) {
            this.fuseTicks = fuseTicks;
        }

        @Override
        public String toString() {
            return super.toString() + " fuse " + fuseTicks;
        }
    }

    public static class CraftProjectile extends CraftEntity implements Projectile {

        private LivingEntity shooter;

        public CraftProjectile(CraftServer server, Location location, EntityType type) {
            super(server, new net.minecraft.server.v1_8_R3.Entity(((CraftWorld) location.getWorld()).getHandle()), type, location);
        }

        @Override
        public LivingEntity getShooter() {
            return shooter;
        }

        public void setShooter(LivingEntity shooter) {
            this.shooter = shooter;
        }
    }

    public static class CraftEgg extends CraftProjectile implements Egg {

        public CraftEgg(CraftServer server, Location location) {
            super(server, location, EntityType.EGG);
        }
    }

    public static class CraftFish extends CraftProjectile implements Fish {

        public CraftFish(CraftServer server, Location location) {
            super(server, location, EntityType.FISHING_HOOK);
        }
    }

    public static class CraftWitherSkull extends CraftProjectile implements WitherSkull {

        public CraftWitherSkull(CraftServer server, Location location) {
            super(server, location, EntityType.WITHER_SKULL);
        }
    }

    public static class CraftMinecart extends CraftEntity implements Vehicle {

        public CraftMinecart(CraftServer server, Location location) {
            super(server, new net.minecraft.server.v1_8_R3.Entity(((CraftWorld) location.getWorld()).getHandle()), EntityType.MINECART, location);
        }
    }
}
