// Stand-in for ProtocolLib (it hooks a real server's network code, which the stand-in has not): one player entry of the player list.
package com.comphenix.protocol.wrappers;

/**
 * Has no getters, unlike ProtocolLib's class.
 */
public class PlayerInfoData {

    private final WrappedGameProfile profile;
    private final int latency;
    private final EnumWrappers.NativeGameMode gameMode;
    private final WrappedChatComponent displayName;

    public PlayerInfoData(WrappedGameProfile profile, int latency, EnumWrappers.NativeGameMode gameMode, WrappedChatComponent displayName) {
        this.profile = profile;
        this.latency = latency;
        this.gameMode = gameMode;
        this.displayName = displayName;
    }

    @Override
    public String toString() {
        return "{" + profile + " " + gameMode + " " + displayName + "}";
    }
}
