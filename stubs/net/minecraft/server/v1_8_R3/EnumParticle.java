// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): particle kinds.
package net.minecraft.server.v1_8_R3;

public enum EnumParticle {
    SPELL_MOB
}
