// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): a connected player.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer extends EntityHuman implements ICrafting {

    public PlayerConnection playerConnection;
    private int containerCounter;

    public EntityPlayer(World world) {
        super(world);
    }

    public int nextContainerCounter() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }
}
