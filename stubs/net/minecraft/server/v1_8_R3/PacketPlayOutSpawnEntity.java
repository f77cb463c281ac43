// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): spawns an object entity on the client.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutSpawnEntity implements Packet<PacketListenerPlayOut> {

    private final int id;
    private final int type;
    private final double x;
    private final double y;
    private final double z;

    public PacketPlayOutSpawnEntity(Entity entity, int type) {
        this.id = entity.getId();
        this.type = type;
        this.x = entity.locX;
        this.y = entity.locY;
        this.z = entity.locZ;
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "SpawnEntity id=%d type=%d at %.1f %.1f %.1f", id, type, x, y, z);
    }
}
