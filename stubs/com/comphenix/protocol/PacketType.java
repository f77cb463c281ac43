// Stand-in for ProtocolLib (it hooks a real server's network code, which the stand-in has not): packet types.
package com.comphenix.protocol;

public final class PacketType {

    private final String name;

    private PacketType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public static final class Play {

        public static final class Client {
            public static final PacketType USE_ENTITY = new PacketType("USE_ENTITY");
        }

        public static final class Server {
            public static final PacketType NAMED_ENTITY_SPAWN = new PacketType("NAMED_ENTITY_SPAWN");
            public static final PacketType PLAYER_INFO = new PacketType("PLAYER_INFO");
            public static final PacketType ENTITY_DESTROY = new PacketType("ENTITY_DESTROY");
            public static final PacketType ENTITY_HEAD_ROTATION = new PacketType("ENTITY_HEAD_ROTATION");
            public static final PacketType ENTITY_LOOK = new PacketType("ENTITY_LOOK");
        }
    }
}
