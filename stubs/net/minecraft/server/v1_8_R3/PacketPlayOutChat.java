// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): a chat packet; type 2 is the action bar.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat implements Packet<PacketListenerPlayOut> {

    private final IChatBaseComponent component;
    private final byte type;

    public PacketPlayOutChat(IChatBaseComponent component, byte type) {
        this.component = component;
        this.type = type;
    }

    public IChatBaseComponent getComponent() {
        return component;
    }

    public byte getType() {
        return type;
    }

    @Override
    public String toString() {
        return "Chat type=" + type + " " + component.getText();
    }
}
