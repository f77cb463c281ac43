// Stand-in for the Minecraft 1.8.8 server (CraftBukkit v1_8_R3): a block of the in-memory world.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

public class CraftBlock implements Block {

    private final CraftWorld world;
    private final int x;
    private final int y;
    private final int z;

    public CraftBlock(CraftWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Material getType() {
        return (Material) world.getBlockState(x, y, z)[0];
    }

    @Override
    public void setType(Material type) {
        world.setBlock(x, y, z, type, (byte) 0);
    }

    @Override
    public byte getData() {
        return (byte) world.getBlockState(x, y, z)[1];
    }

    @Override
    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    @Override
    public Block getRelative(int modX, int modY, int modZ) {
        return new CraftBlock(world, x + modX, y + modY, z + modZ);
    }

    @Override
    public Block getRelative(BlockFace face) {
        return getRelative(face.getModX(), face.getModY(), face.getModZ());
    }

    @Override
    public boolean isLiquid() {
        Material type = getType();
        return type == Material.WATER || type == Material.STATIONARY_WATER || type == Material.LAVA || type == Material.STATIONARY_LAVA;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CraftBlock && ((CraftBlock) obj).world == world && ((CraftBlock) obj).x == x && ((CraftBlock) obj).y == y && ((CraftBlock) obj).z == z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(world, x, y, z);
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z + " " + getType();
    }
}
