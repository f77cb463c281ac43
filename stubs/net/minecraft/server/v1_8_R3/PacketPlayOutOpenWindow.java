// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): opens a window on the client.
package net.minecraft.server.v1_8_R3;

/**
 * Unlike the real packet, this stub has no byte encoding.
 */
public class PacketPlayOutOpenWindow implements Packet<PacketListenerPlayOut> {

    private final int windowId;
    private final String type;
    private final IChatBaseComponent title;
    private final int slots;

    public PacketPlayOutOpenWindow(int windowId, String type, IChatBaseComponent title, int slots) {
        this.windowId = windowId;
        this.type = type;
        this.title = title;
        this.slots = slots;
    }

    @Override
    public String toString() {
        return "OpenWindow id=" + windowId + " " + type + " \"" + title.getText() + "\" slots=" + slots;
    }
}
