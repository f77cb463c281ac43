/*
 * Cycles the sidebar title of every online player through one of two frame arrays, chosen per
 * player by their "scoreboard" setting. Each run advances two shared counters and wraps each to
 * zero at the end of its array. It then walks the online players and sets their sidebar
 * objective's title to the frame for their setting. Because the counters are shared fields, all
 * players on the same setting see the same frame at once, and the frame changes only when run is
 * called again.
 */
package eu.jalterel.lobby.internal.tasks;

import eu.jalterel.lobby.Lobby;
import eu.jalterel.lobby.internal.settings.Setting;
import eu.jalterel.lobby.internal.settings.SettingPlayer;
import eu.jalterel.stubeapi.bukkit.utils.AbstractTask;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;

public class ScoreboardAnimationTask extends AbstractTask {

    /**
     * Frames for the "basic" setting: the text is typed letter by letter, then switches between
     * the §e and §6 colour codes in groups of three frames, is erased from the front, and then the
     * bold Lobby title is typed and erased the same way. Repeated entries hold a frame for extra
     * runs.
     */
    private final String[] basic = {
            "§8● ",
            "§8● §eA",
            "§8● §eAr",
            "§8● §eArc",
            "§8● §eArca",
            "§8● §eArcad",
            "§8● §eArcade",
            "§8● §eArcade.",
            "§8● §eArcade.e",
            "§8● §eArcade.ex",
            "§8● §eArcade.exa",
            "§8● §eArcade.exam",
            "§8● §eArcade.examp",
            "§8● §eArcade.exampl",
            "§8● §eArcade.example",
            "§8● §eArcade.example ",
            "§8● §eArcade.example §8●",
            "§8● §eArcade.example §8●",
            "§8● §eArcade.example §8●",
            "§8● §6Arcade.example §8●",
            "§8● §6Arcade.example §8●",
            "§8● §6Arcade.example §8●",
            "§8● §eArcade.example §8●",
            "§8● §eArcade.example §8●",
            "§8● §eArcade.example §8●",
            "§8● §6Arcade.example §8●",
            "§8● §6Arcade.example §8●",
            "§8● §6Arcade.example §8●",
            "§8● §eArcade.example §8●",
            "§8● §eArcade.example §8●",
            "§8● §eArcade.example §8●",
            "§8● §6Arcade.example §8●",
            "§8● §6Arcade.example §8●",
            "§8● §6Arcade.example §8●",
            "§8● §eArcade.example §8●",
            "§8● §eArcade.example §8●",
            "§8● §eArcade.example §8●",
            " §eArcade.example §8●",
            "§eArcade.example §8●",
            " §ercade.example §8●",
            " §eade.example §8●",
            " §ede.example §8●",
            " §ee.example §8●",
            " §e.example §8●",
            " §eexample §8●",
            " §example §8●",
            " §eample §8●",
            " §emple §8●",
            " §eple §8●",
            " §ele §8●",
            " §ee §8●",
            " §e §8●",
            "§8●",
            "§8● ",
            "§8● §6§lL",
            "§8● §6§lLo",
            "§8● §6§lLob",
            "§8● §6§lLobb",
            "§8● §6§lLobby",
            "§8● §6§lLobby ",
            "§8● §6§lLobby §8●",
            "§8● §6§lLobby §8●",
            "§8● §6§lLobby §8●",
            "§8● §6§lLobby §8●",
            " §6§lLobby §8●",
            "§6§lLobby §8●",
            "§6§lobby §8●",
            "§6§lbby §8●",
            "§6§lby §8●",
            "§6§ly §8●",
            " §8●",
            "§8●"
    };


    /**
     * Frames for the "sprinkle" setting: the full title stays in place while a §k code moves one
     * character to the left per frame and then back to the right, so the text it formats grows and
     * then shrinks.
     */
    private final String[] sprinkle = {
            "§8● §eArcade.example §8●",
            "§8● §eArcade.example §8●",
            "§8● §eArcade.example §8●",
            "§8● §eArcade.exampl§ke §8●",
            "§8● §eArcade.examp§kle §8●",
            "§8● §eArcade.exam§kple §8●",
            "§8● §eArcade.exa§kmple §8●",
            "§8● §eArcade.ex§kample §8●",
            "§8● §eArcade.e§kxample §8●",
            "§8● §eArcade.§kexample §8●",
            "§8● §eArcade§k.example §8●",
            "§8● §eArcad§ke.example §8●",
            "§8● §eArca§kde.example §8●",
            "§8● §eArc§kade.example §8●",
            "§8● §eAr§kcade.example §8●",
            "§8● §eA§krcade.example §8●",
            "§8● §e§kArcade.example §8●",
            "§8● §e§kArcade.example §8●",
            "§8● §e§kArcade.example §8●",
            "§8● §e§kArcade.example §8●",
            "§8● §e§kArcade.example §8●",
            "§8● §eA§krcade.example §8●",
            "§8● §eAr§kcade.example §8●",
            "§8● §eArc§kade.example §8●",
            "§8● §eArca§kde.example §8●",
            "§8● §eArcad§ke.example §8●",
            "§8● §eArcade§k.example §8●",
            "§8● §eArcade.§kexample §8●",
            "§8● §eArcade.e§kxample §8●",
            "§8● §eArcade.ex§kample §8●",
            "§8● §eArcade.exa§kmple §8●",
            "§8● §eArcade.exam§kple §8●",
            "§8● §eArcade.examp§kle §8●",
            "§8● §eArcade.exampl§ke §8●"
    };

    /**
     * Index of the current frame in each array; both advance together but wrap independently
     * because the arrays differ in length.
     */
    private int basicCounter, sprinkleCounter;

    public ScoreboardAnimationTask() {
        super(Lobby.getPlugin(), 0, 2, true);
    }

    @Override
    public void run() {
        // Counters are increased before they are read, so the first run shows index 1, and index 0
        // is reached only after a wrap.
        this.basicCounter++;
        this.sprinkleCounter++;

        // Using >= keeps the index below the length: when basicCounter is basic.length - 1, the
        // increment makes it basic.length and this resets it to 0 before it is used.
        if (this.basicCounter >= this.basic.length)
            this.basicCounter = 0;


        if (this.sprinkleCounter >= this.sprinkle.length)
            this.sprinkleCounter = 0;

        for (Player player : Bukkit.getOnlinePlayers()) {
            // Players with no scoreboard or no sidebar objective get no title change; the second
            // check also guards the getObjective call at the end of the loop.
            if (player.getScoreboard() != null && player.getScoreboard().getObjective(DisplaySlot.SIDEBAR) != null) {
                Setting.Status scoreboard = SettingPlayer.get(player).getStatus("scoreboard");

                String displayName;
                // Any status name other than "sprinkle" or "basic" gets the fixed, unanimated
                // Lobby title.
                switch (scoreboard.getName()) {
                    case "sprinkle":
                        displayName = this.sprinkle[this.sprinkleCounter];
                        break;

                    case "basic":
                        displayName = this.basic[this.basicCounter];
                        break;

                    default:
                        displayName = "§8● §6§lLobby §8●";
                        break;
                }

                player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(displayName);
            }
        }

    }

}
