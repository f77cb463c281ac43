package eu.jalterel.lobby.internal.gadgets;

import org.bukkit.inventory.ItemStack;

/**
 * This class is the most basic representation of a gadget,
 * with its name and its cover.
 *
 */
public abstract class Gadget {

    /**
     * The name of the gadget.
     */
    private final String name;

    /**
     * The {@link ItemStack} representation of the gadget, where only the
     * cover will be shown.
     */
    private final ItemStack cover;

    /**
     * A gadget also counts as equal to a String naming it, ignoring case; this lets a stored list
     * be searched by name.
     */
    @Override
    public boolean equals(Object object) {
        if (object instanceof String) return String.valueOf(object).equalsIgnoreCase(this.name);
        if (object instanceof Gadget) {
            Gadget gadget = (Gadget) object;
            // Two gadgets are equal only if the names match ignoring case and the covers are
            // equal.
            return gadget.name.equalsIgnoreCase(this.name) && gadget.cover.equals(this.cover);
        }

        return false;
    }

    public String getName() {
        return this.name;
    }

    public ItemStack getCover() {
        return this.cover;
    }

    public Gadget(String name, ItemStack cover) {
        this.name = name;
        this.cover = cover;
    }

}
