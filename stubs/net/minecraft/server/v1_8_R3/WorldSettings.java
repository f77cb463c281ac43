// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): world settings.
package net.minecraft.server.v1_8_R3;

public class WorldSettings {

    public enum EnumGamemode {
        NOT_SET, SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
    }
}
