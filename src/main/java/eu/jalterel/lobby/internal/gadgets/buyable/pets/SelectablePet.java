/*
 * Selects a pet gadget by silently despawning any current pet and creating a new EntityPet whose
 * type is read from the cover item, and unselects by despawning it with sound and message. All pet
 * state lives in EntityPet's map, which hasSelected checks.
 */
package eu.jalterel.lobby.internal.gadgets.buyable.pets;

import eu.jalterel.lobby.internal.Messages;
import eu.jalterel.lobby.internal.gadgets.Gadget;
import eu.jalterel.lobby.internal.gadgets.buyable.Selectable;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class SelectablePet implements Selectable {

    private static EntityType findType(Gadget gadget) {
        // The cover's durability is read as an entity type id; an id with no matching type falls
        // back to COW.
        EntityType type = EntityType.fromId(gadget.getCover().getDurability());

        if (type == null) type = EntityType.COW;

        return type;
    }

    @Override
    public String getCategory() {
        return "pets";
    }

    @Override
    public void select(Gadget gadget, Player player) {
        select(gadget, player, true);
    }

    @Override
    public void select(Gadget gadget, Player player, boolean message) {
        player.closeInventory();

        if (hasSelected(player))
            EntityPet.getAlive().get(player).despawn(false);

        EntityPet.create(player, findType(gadget));
    }

    @Override
    public void unselect(Player player) {
        player.closeInventory();
        if (!hasSelected(player)) {
            player.sendMessage(Messages.PREFIX + "§cDu hast kein Haustier ausgewählt§8!");
            return;
        }

        EntityPet.getAlive().get(player).despawn(true);
    }

    public boolean hasSelected(Player player) {
        return EntityPet.getAlive().containsKey(player);
    }

}
