// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): an entity's metadata.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutEntityMetadata implements Packet<PacketListenerPlayOut> {

    private final int id;
    private final String values;

    public PacketPlayOutEntityMetadata(int id, DataWatcher dataWatcher, boolean all) {
        this.id = id;
        this.values = dataWatcher.toString();
    }

    @Override
    public String toString() {
        return "EntityMetadata id=" + id + " " + values;
    }
}
