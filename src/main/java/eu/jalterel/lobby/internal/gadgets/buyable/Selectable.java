package eu.jalterel.lobby.internal.gadgets.buyable;

import eu.jalterel.lobby.internal.gadgets.Gadget;

import org.bukkit.entity.Player;

/**
 * Interface for objects that can be selected
 */
public interface Selectable {

    /**
     * Returns the selectables category.
     *
     * @return the category of the selectable
     */
    String getCategory();

    /**
     * Select the selectable with its gadget for the player.
     *
     * @param gadget the gadget
     * @param player the player
     */
    void select(Gadget gadget, Player player);

    /**
     * Select the selectable with its gadget for the player.
     *
     * @param gadget the gadget
     * @param player the player
     * @param message if to send the player a message
     */
    void select(Gadget gadget, Player player, boolean message);

    /**
     * Unselect / despawn the selectable with the gadget for the player.
     *
     * @param player the player
     */
    void unselect(Player player);
}
