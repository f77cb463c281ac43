// Stand-in for the Bukkit 1.8.8 API: number helpers.
package org.bukkit.util;

public final class NumberConversions {

    private NumberConversions() {
    }

    public static int floor(double num) {
        return (int) Math.floor(num);
    }

    public static double square(double num) {
        return num * num;
    }

    /**
     * Null or unparsable text throws here; Bukkit returns 0.
     */
    public static int toInt(Object object) {
        return object instanceof Number ? ((Number) object).intValue() : Integer.parseInt(String.valueOf(object));
    }

    public static float toFloat(Object object) {
        return object instanceof Number ? ((Number) object).floatValue() : Float.parseFloat(String.valueOf(object));
    }

    public static double toDouble(Object object) {
        return object instanceof Number ? ((Number) object).doubleValue() : Double.parseDouble(String.valueOf(object));
    }
}
