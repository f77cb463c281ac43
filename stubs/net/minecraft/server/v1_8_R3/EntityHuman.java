// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): a human, with its inventory and the container it has open.
package net.minecraft.server.v1_8_R3;

public class EntityHuman extends EntityLiving {

    public final PlayerInventory inventory = new PlayerInventory(this);
    public Container defaultContainer;
    public Container activeContainer;

    public EntityHuman(World world) {
        super(world);
    }
}
