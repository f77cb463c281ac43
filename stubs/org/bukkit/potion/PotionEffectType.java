// Stand-in for the Bukkit 1.8.8 API: potion effect types.
package org.bukkit.potion;

public final class PotionEffectType {

    public static final PotionEffectType INVISIBILITY = new PotionEffectType("INVISIBILITY");

    private final String name;

    private PotionEffectType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
