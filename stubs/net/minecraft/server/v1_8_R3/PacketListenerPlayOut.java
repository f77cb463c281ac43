// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): the client's handler of play packets.
package net.minecraft.server.v1_8_R3;

public interface PacketListenerPlayOut extends PacketListener {
}
