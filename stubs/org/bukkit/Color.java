// Stand-in for the Bukkit 1.8.8 API: an RGB colour.
package org.bukkit;

public final class Color {

    public static final Color WHITE = new Color(0xFFFFFF);
    public static final Color GRAY = new Color(0x808080);
    public static final Color BLACK = new Color(0x000000);
    public static final Color RED = new Color(0xFF0000);
    public static final Color YELLOW = new Color(0xFFFF00);
    public static final Color GREEN = new Color(0x008000);
    public static final Color AQUA = new Color(0x00FFFF);
    public static final Color BLUE = new Color(0x0000FF);
    public static final Color PURPLE = new Color(0x800080);

    private final int rgb;

    private Color(int rgb) {
        this.rgb = rgb;
    }

    public int getRed() {
        return rgb >> 16 & 0xFF;
    }

    public int getGreen() {
        return rgb >> 8 & 0xFF;
    }

    public int getBlue() {
        return rgb & 0xFF;
    }
}
