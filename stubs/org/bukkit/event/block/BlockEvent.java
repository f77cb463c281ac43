// Stand-in for the Bukkit 1.8.8 API: the base of the events about a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public abstract class BlockEvent extends Event {

    protected Block block;

    public BlockEvent(Block theBlock) {
        this.block = theBlock;
    }

    public Block getBlock() {
        return block;
    }
}
