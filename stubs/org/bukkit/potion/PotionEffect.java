// Stand-in for the Bukkit 1.8.8 API: a potion effect on an entity.
package org.bukkit.potion;

public class PotionEffect {

    private final PotionEffectType type;

    /**
     * Duration and amplifier are dropped; Bukkit keeps them.
     */
    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
    }

    public PotionEffectType getType() {
        return type;
    }
}
