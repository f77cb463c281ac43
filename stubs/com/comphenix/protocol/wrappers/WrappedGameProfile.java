// Stand-in for ProtocolLib (it hooks a real server's network code, which the stand-in has not): wraps a game profile.
package com.comphenix.protocol.wrappers;

import com.mojang.authlib.GameProfile;

public class WrappedGameProfile {

    private final GameProfile handle;

    private WrappedGameProfile(GameProfile handle) {
        this.handle = handle;
    }

    public static WrappedGameProfile fromHandle(Object handle) {
        return new WrappedGameProfile((GameProfile) handle);
    }

    public Object getHandle() {
        return handle;
    }

    public String getName() {
        return handle.getName();
    }

    @Override
    public String toString() {
        return handle.getName() + " " + handle.getId() + " " + handle.getProperties().keySet();
    }
}
