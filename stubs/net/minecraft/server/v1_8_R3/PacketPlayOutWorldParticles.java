// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): particles shown to the client.
package net.minecraft.server.v1_8_R3;

import java.util.Locale;

public class PacketPlayOutWorldParticles implements Packet<PacketListenerPlayOut> {

    private final EnumParticle particle;
    private final float x;
    private final float y;
    private final float z;
    private final float offsetX;
    private final float offsetY;
    private final float offsetZ;
    private final float speed;
    private final int count;

    /**
     * The longDistance flag and the data arguments are dropped here, while the real packet keeps
     * and sends both.
     */
    public PacketPlayOutWorldParticles(EnumParticle particle, boolean longDistance, float x, float y, float z, float offsetX, float offsetY, float offsetZ,
                                       float speed, int count, int... data) {
        this.particle = particle;
        this.x = x;
        this.y = y;
        this.z = z;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
        this.speed = speed;
        this.count = count;
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "WorldParticles %s at %.1f %.1f %.1f offset %.2f %.2f %.2f speed %.2f count %d", particle, x, y, z, offsetX, offsetY, offsetZ, speed,
                count);
    }
}
