/*
 * Each run spawns from every registered fountain, then gives every sheep in the spawn world a
 * random dye color.
 */
package eu.jalterel.lobby.internal.tasks;

import eu.jalterel.lobby.Lobby;
import eu.jalterel.lobby.internal.fountain.Fountain;
import eu.jalterel.lobby.internal.fountain.FountainHandler;
import eu.jalterel.stubeapi.bukkit.utils.AbstractTask;
import eu.jalterel.stubeapi.utils.StubeUtils;

import java.util.Objects;

import org.bukkit.DyeColor;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Sheep;

public class FountainTask extends AbstractTask {

    public FountainTask() {
        super(Lobby.getPlugin(), 0L, 15L, false);
    }

    @Override
    public void run() {
        FountainHandler.getFountains().forEach(Fountain::spawn);

        // Only the world of the plugin's spawn location is scanned, so sheep in other worlds keep
        // their color. Null entities are dropped before the type check and cast.
        Lobby.getPlugin().getSpawn().getWorld().getEntities().stream()
                .filter(Objects::nonNull)
                .filter(entity -> entity.getType() == EntityType.SHEEP)
                .map(entity -> (Sheep) entity)
                .forEach(sheep -> sheep.setColor(StubeUtils.getRandomObjectFrom(DyeColor.values())));
    }
}
