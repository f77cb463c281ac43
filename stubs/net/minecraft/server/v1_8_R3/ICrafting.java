// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): what listens to a container's slots.
package net.minecraft.server.v1_8_R3;

public interface ICrafting {
}
