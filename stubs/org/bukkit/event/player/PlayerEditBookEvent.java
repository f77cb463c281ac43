// Stand-in for the Bukkit 1.8.8 API: fired when a player edits or signs a book.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class PlayerEditBookEvent extends PlayerEvent implements Cancellable {

    private static final HandlerList handlers = new HandlerList();

    private boolean signing;
    private boolean cancel;

    /**
     * Only the signing flag is kept, with no isSigning or book contents, unlike Bukkit.
     */
    public PlayerEditBookEvent(Player who, boolean signing) {
        super(who);
        this.signing = signing;
    }

    public void setSigning(boolean signing) {
        this.signing = signing;
    }

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
