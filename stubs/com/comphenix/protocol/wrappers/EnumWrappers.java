// Stand-in for ProtocolLib (it hooks a real server's network code, which the stand-in has not): the enums of packets.
package com.comphenix.protocol.wrappers;

import org.bukkit.GameMode;

public final class EnumWrappers {

    private EnumWrappers() {
    }

    public enum EntityUseAction {
        INTERACT, ATTACK, INTERACT_AT
    }

    public enum PlayerInfoAction {
        ADD_PLAYER, UPDATE_GAME_MODE, UPDATE_LATENCY, UPDATE_DISPLAY_NAME, REMOVE_PLAYER
    }

    public enum NativeGameMode {
        NOT_SET, SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;

        public static NativeGameMode fromBukkit(GameMode mode) {
            return valueOf(mode.name());
        }
    }
}
