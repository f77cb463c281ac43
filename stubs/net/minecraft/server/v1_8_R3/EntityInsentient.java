// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): a mob with a navigation.
package net.minecraft.server.v1_8_R3;

public class EntityInsentient extends EntityLiving {

    private final NavigationAbstract navigation = new NavigationAbstract(this);

    public EntityInsentient(World world) {
        super(world);
    }

    public NavigationAbstract getNavigation() {
        return navigation;
    }
}
