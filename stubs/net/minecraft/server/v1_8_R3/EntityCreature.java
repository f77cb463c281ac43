// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): a creature.
package net.minecraft.server.v1_8_R3;

public class EntityCreature extends EntityInsentient {

    public EntityCreature(World world) {
        super(world);
    }
}
