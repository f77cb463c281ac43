package me.jalterel.npc.events;

import lombok.Getter;
import me.jalterel.npc.internal.NPC;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

@Getter
public class PlayerNPCBoostEvent extends PlayerEvent {

    /**
     * A single handler list is shared by all instances of this event type.
     */
    private static final HandlerList HANDLER_LIST = new HandlerList();
    private final NPC npc;

    /**
     * Creates a PlayerEvent for a player that is close enough to the npc to be boosted.
     */
    public PlayerNPCBoostEvent(Player who, NPC npc) {
        // The player is the one who came within the npc's boost distance.
        super(who);
        this.npc = npc;
    }

    /**
     * Bukkit looks up this static method by name to register listeners.
     */
    public static HandlerList getHandlerList() {
        return HANDLER_LIST;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLER_LIST;
    }

}
