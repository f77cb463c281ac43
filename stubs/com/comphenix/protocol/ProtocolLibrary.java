// Stand-in for ProtocolLib (it hooks a real server's network code, which the stand-in has not): the entry point.
package com.comphenix.protocol;

public final class ProtocolLibrary {

    private static final ProtocolManager MANAGER = new ProtocolManager();

    private ProtocolLibrary() {
    }

    public static ProtocolManager getProtocolManager() {
        return MANAGER;
    }
}
