/*
 * Each run pairs every online player with every NPC in NPC_MAP. Players within boost range are
 * pushed back and a boost event fires. Otherwise the NPC is hidden or shown by visibility
 * distance, and shown NPCs turn to face players listed in canSee. Null NPCs and NPCs without a
 * location are skipped.
 */
package me.jalterel.npc;

import me.jalterel.npc.events.PlayerNPCBoostEvent;
import me.jalterel.npc.internal.NPC;

import org.bukkit.Bukkit;
import org.bukkit.util.Vector;

public class UpdaterTask implements Runnable {

    private final NPCHandler handler;

    public UpdaterTask() {
        this.handler = NPCLib.getInstance().getHandler();
    }

    @Override
    public void run() {
        Bukkit.getOnlinePlayers().forEach(player -> NPC.NPC_MAP.values().forEach(npc -> {
            if (npc == null || npc.getLocation() == null)
                return;

            // An npc in another world counts as out of range, since distance throws across worlds.
            double distance = npc.getLocation().getWorld().equals(player.getWorld()) ? npc.getLocation().distance(player.getLocation()) : Double.MAX_VALUE;

            // A boost ends this pair's work for the tick, so show, hide and looking are skipped
            // while the player is in boost range.
            if (npc.isApplyBoostOnEnter() && distance <= npc.getDistanceForBoost()) {
                Vector vector = player.getLocation().getDirection();

                // Reversing the facing vector pushes the player backward at length 1, away from
                // where they look.
                vector.multiply(-1);

                player.setVelocity(vector);
                Bukkit.getPluginManager().callEvent(new PlayerNPCBoostEvent(player, npc));
                return;
            }

            // Strictly greater hides: with a visibility distance of 30, a player at 31 has the NPC
            // hidden and one at 30 sees it. Another world gives Double.MAX_VALUE, which always
            // hides.
            if (distance > npc.getDistanceForVisibility()) {
                handler.hide(player, npc);
            } else {
                handler.show(player, npc);

                // Only players in canSee get the NPC turned toward them; others see it without it
                // facing them.
                if (npc.canSee().contains(player))
                    handler.lookDirection(player, npc, player.getLocation());
            }
        }));
    }
}
