/*
 * Pairs each balloon colour with a block material and a data byte, which are used to render the
 * balloon as a falling block. The same pair is used to work out which colour an item stands for.
 * find compares an item's type and data byte with each constant in declaration order. It falls
 * back to WHITE when none match, so any item yields some balloon.
 */
package eu.jalterel.lobby.internal.gadgets.buyable.balloons;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public enum BalloonType {

    WHITE(Material.STAINED_CLAY, (byte) 0),
    ORANGE(Material.STAINED_CLAY, (byte) 1),
    PURPLE(Material.STAINED_CLAY, (byte) 2),
    BLUE(Material.STAINED_CLAY, (byte) 11),
    YELLOW(Material.STAINED_CLAY, (byte) 4),
    GREEN(Material.STAINED_CLAY, (byte) 5),
    PINK(Material.STAINED_CLAY, (byte) 6),
    GRAY(Material.STAINED_CLAY, (byte) 7),
    RED(Material.STAINED_CLAY, (byte) 14),
    BLACK(Material.STAINED_CLAY, (byte) 15),
    AQUA(Material.STAINED_CLAY, (byte) 9);

    private final Material material;
    private final byte color;

    BalloonType(Material material, byte color) {
        this.material = material;
        this.color = color;
    }

    /**
     * Matches only when both the material and the data byte are equal.
     */
    public boolean isBalloon(ItemStack item) {
        return material == item.getType() && color == item.getData().getData();
    }

    public static BalloonType find(ItemStack item) {
        return Arrays.stream(BalloonType.values()).filter(type -> type.material == item.getType() && type.color == item.getData().getData()).findFirst().orElse(BalloonType.WHITE);
    }

    public Material getMaterial() {
        return material;
    }

    public byte getColor() {
        return color;
    }
}
