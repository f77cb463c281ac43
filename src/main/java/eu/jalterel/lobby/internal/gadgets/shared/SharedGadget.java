/*
 * Abstract base that marks a gadget as one of the rotating shared gadgets, passing name and cover
 * straight to Gadget.
 */
package eu.jalterel.lobby.internal.gadgets.shared;

import eu.jalterel.lobby.internal.gadgets.Gadget;

import org.bukkit.inventory.ItemStack;

public abstract class SharedGadget extends Gadget {

    public SharedGadget(String name, ItemStack cover) {
        super(name, cover);
    }

}
