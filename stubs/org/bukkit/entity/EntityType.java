// Stand-in for the Bukkit 1.8.8 API: entity types with their 1.8 ids.
package org.bukkit.entity;

public enum EntityType {
    DROPPED_ITEM(1), EGG(7), WITHER_SKULL(19), PRIMED_TNT(20), FALLING_BLOCK(21), ARMOR_STAND(30), MINECART(42), BAT(65), PIG(90), SHEEP(91),
    COW(92), CHICKEN(93), WOLF(95), MUSHROOM_COW(96), OCELOT(98), RABBIT(101), FISHING_HOOK(-1), PLAYER(-1);

    private final short typeId;

    EntityType(int typeId) {
        this.typeId = (short) typeId;
    }

    public static EntityType fromId(int id) {
        for (EntityType type : values()) {
            if (id > 0 && type.typeId == id) {
                return type;
            }
        }
        return null;
    }
}
