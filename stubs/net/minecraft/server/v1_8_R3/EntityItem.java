// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): a dropped item entity.
package net.minecraft.server.v1_8_R3;

public class EntityItem extends Entity {

    public EntityItem(World world, double x, double y, double z, ItemStack itemStack) {
        super(world);
        this.locX = x;
        this.locY = y;
        this.locZ = z;
        getDataWatcher().watch(10, itemStack);
    }
}
