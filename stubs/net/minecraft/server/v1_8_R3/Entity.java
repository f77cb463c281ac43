// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): an entity; ids come from one counter, shared with the entities of the Bukkit side.
package net.minecraft.server.v1_8_R3;

import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;

public class Entity {

    private static final AtomicInteger ENTITY_COUNT = new AtomicInteger(1);

    private final int id = ENTITY_COUNT.getAndIncrement();
    private final DataWatcher dataWatcher = new DataWatcher();
    public World world;
    public double locX;
    public double locY;
    public double locZ;
    protected CraftEntity bukkitEntity;

    public Entity(World world) {
        this.world = world;
    }

    public int getId() {
        return id;
    }

    public DataWatcher getDataWatcher() {
        return dataWatcher;
    }

    public CraftEntity getBukkitEntity() {
        return bukkitEntity;
    }

    public void setBukkitEntity(CraftEntity bukkitEntity) {
        this.bukkitEntity = bukkitEntity;
    }
}
