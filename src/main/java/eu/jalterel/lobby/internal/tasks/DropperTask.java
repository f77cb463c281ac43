/*
 * Hides short-lived drop entities after about one second. Each run sends an entity destroy packet
 * to the owning player for every expired entry and removes those entries. It then calls drop() on
 * each entry of Drop.DROPS and records the returned entity id with an expiry one second ahead. New
 * entries are added after the removal, so none is checked in the run that created it.
 */
package eu.jalterel.lobby.internal.tasks;

import com.google.common.collect.Lists;

import eu.jalterel.lobby.Lobby;
import eu.jalterel.lobby.internal.gadgets.buyable.dropboots.Drop;
import eu.jalterel.stubeapi.bukkit.utils.AbstractTask;
import eu.jalterel.stubeapi.bukkit.utils.PlayerUtils;

import java.time.Instant;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.v1_8_R3.PacketPlayOutEntityDestroy;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class DropperTask extends AbstractTask {

    private final List<Entry> entries = Lists.newArrayList();

    public DropperTask() {
        super(Lobby.getPlugin(), 0L, 6L, true);
    }

    @Override
    public void run() {
        // One moment for both passes, so every entry removed below got its destroy packet.
        Instant now = Instant.now();
        Predicate<Entry> predicate = entry -> entry.expiry.isBefore(now);

        this.entries.stream()
                .filter(predicate)
                .forEach(entry -> PlayerUtils.sendPacket((CraftPlayer) entry.player, new PacketPlayOutEntityDestroy(entry.entityId)));

        this.entries.removeIf(predicate);

        // drop() is called once per Drop on every run, and each call adds a fresh entry. An entry
        // created at time t is destroyed on the first run after t plus 1000 ms.
        Drop.DROPS.forEach(drop -> this.entries.add(new Entry(drop.drop(), drop.getPlayer(), Instant.now().plusMillis(1000L))));
    }

    /**
     * Immutable record of which entity id to destroy, for which player, and from when on.
     */
    public static class Entry {
        private final int entityId;
        private final Player player;
        private final Instant expiry;

        public Entry(int entityId, Player player, Instant expiry) {
            this.entityId = entityId;
            this.player = player;
            this.expiry = expiry;
        }
    }
}
