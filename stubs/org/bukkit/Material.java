// Stand-in for the Bukkit 1.8.8 API: the materials the plugin and its data files name, with their 1.8 ids.
package org.bukkit;

public enum Material {
    AIR(0, false), STONE(1), GRASS(2), DIRT(3), WATER(8, false), STATIONARY_WATER(9, false), LAVA(10, false), STATIONARY_LAVA(11, false),
    GLASS(20), DISPENSER(23), NOTE_BLOCK(25), WOOL(35), GOLD_BLOCK(41), TNT(46), MOB_SPAWNER(52), CHEST(54), DIAMOND_BLOCK(57),
    WORKBENCH(58), FURNACE(61), WOODEN_DOOR(64), LEVER(69, false), WOOD_PLATE(72, false), STONE_BUTTON(77, false), JUKEBOX(84),
    PUMPKIN(86), JACK_O_LANTERN(91), TRAP_DOOR(96), FENCE_GATE(107), ENCHANTMENT_TABLE(116), BREWING_STAND(117),
    ENDER_PORTAL_FRAME(120), EMERALD_BLOCK(133), ENDER_CHEST(130), TRIPWIRE_HOOK(131, false), COMMAND(137), BEACON(138),
    WOOD_BUTTON(143, false), ANVIL(145), TRAPPED_CHEST(146), REDSTONE_BLOCK(152), HOPPER(154), DROPPER(158), STAINED_CLAY(159),
    STAINED_GLASS_PANE(160), IRON_TRAPDOOR(167), SPRUCE_FENCE_GATE(183), BIRCH_FENCE_GATE(184), JUNGLE_FENCE_GATE(185),
    DARK_OAK_FENCE_GATE(186), ACACIA_FENCE_GATE(187), SPRUCE_DOOR(193), BIRCH_DOOR(194), JUNGLE_DOOR(195), ACACIA_DOOR(196),
    DARK_OAK_DOOR(197),
    APPLE(260), FLINT_AND_STEEL(259), DIAMOND(264), GOLD_INGOT(266), IRON_SWORD(267), WOOD_SWORD(268), STICK(280), FEATHER(288),
    SULPHUR(289), LEATHER_BOOTS(301), CHAINMAIL_CHESTPLATE(303), CHAINMAIL_BOOTS(305), IRON_BOOTS(309), DIAMOND_BOOTS(313),
    GOLD_BOOTS(317), SADDLE(329), IRON_DOOR(330), REDSTONE(331), SNOW_BALL(332), PAPER(339), BOOK(340), SLIME_BALL(341),
    EGG(344), COMPASS(345), FISHING_ROD(346), WATCH(347), GLOWSTONE_DUST(348), INK_SACK(351), BED(355), COOKIE(357),
    BLAZE_ROD(369), GOLD_NUGGET(371), MAGMA_CREAM(378), MONSTER_EGG(383), EXP_BOTTLE(384), EMERALD(388), ITEM_FRAME(389),
    SKULL_ITEM(397), NETHER_STAR(399), FIREWORK_CHARGE(402), NAME_TAG(421), BANNER(425),
    GOLD_RECORD(2256), GREEN_RECORD(2257);

    private final int id;
    private final boolean solid;

    Material(int id) {
        this(id, id < 256);
    }

    Material(int id, boolean solid) {
        this.id = id;
        this.solid = solid;
    }

    public int getId() {
        return id;
    }

    public boolean isSolid() {
        return solid;
    }

    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }

    public static Material getMaterial(String name) {
        try {
            return valueOf(name.toUpperCase());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
