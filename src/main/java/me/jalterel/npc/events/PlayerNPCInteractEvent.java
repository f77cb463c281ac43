package me.jalterel.npc.events;

import com.comphenix.protocol.wrappers.EnumWrappers;

import lombok.Getter;
import me.jalterel.npc.internal.NPC;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

/**
 * Generates getNpc() and getAction(). The static handler list gets no getter from this.
 */
@Getter
public class PlayerNPCInteractEvent extends PlayerEvent {

    /**
     * A single handler list is shared by all instances of this event type.
     */
    private static final HandlerList HANDLER_LIST = new HandlerList();
    private final NPC npc;
    private final Action action;

    /**
     * Creates a PlayerEvent for a player that used the npc.
     */
    public PlayerNPCInteractEvent(Player who, NPC npc, Action action) {
        // The player is the one whose client sent the use-entity packet.
        super(who);
        this.npc = npc;
        this.action = action;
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

    /**
     * How the npc was used: attacked, right-clicked, or right-clicked at a point of its body.
     */
    public enum Action {
        LEFT_CLICK,
        RIGHT_CLICK,
        RIGHT_CLICK_AT;

        /**
         * INTERACT and any other value map to RIGHT_CLICK. A null action throws in the switch.
         */
        public static Action fromProtocolLib(EnumWrappers.EntityUseAction action) {
            switch (action) {
                case ATTACK:
                    return LEFT_CLICK;
                case INTERACT_AT:
                    return RIGHT_CLICK_AT;
                default:
                    return RIGHT_CLICK;
            }
        }
    }
}
