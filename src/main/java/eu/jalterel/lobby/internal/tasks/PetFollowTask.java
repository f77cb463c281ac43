/*
 * Each run calls follow on every alive pet, then on every alive balloon, taking both from the
 * values of their alive maps.
 */
package eu.jalterel.lobby.internal.tasks;

import eu.jalterel.lobby.Lobby;
import eu.jalterel.lobby.internal.gadgets.buyable.balloons.EntityBalloon;
import eu.jalterel.lobby.internal.gadgets.buyable.pets.EntityPet;
import eu.jalterel.stubeapi.bukkit.utils.AbstractTask;

public class PetFollowTask extends AbstractTask {

    public PetFollowTask() {
        super(Lobby.getPlugin(), 0L, 3L, true);
    }

    @Override
    public void run() {
        EntityPet.getAlive().values().forEach(EntityPet::follow);
        EntityBalloon.getAlive().values().forEach(EntityBalloon::follow);
    }
}
