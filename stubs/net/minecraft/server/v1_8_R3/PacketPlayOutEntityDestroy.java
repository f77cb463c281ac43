// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): removes entities from the client.
package net.minecraft.server.v1_8_R3;

import java.util.Arrays;

public class PacketPlayOutEntityDestroy implements Packet<PacketListenerPlayOut> {

    private final int[] ids;

    public PacketPlayOutEntityDestroy(int... ids) {
        this.ids = ids;
    }

    @Override
    public String toString() {
        return "EntityDestroy " + Arrays.toString(ids);
    }
}
