// Replacement for the network core library (eu.jalterel.stubeapi): a player's sidebar, with lines addressed by score from the bottom.
package eu.jalterel.stubeapi.bukkit.utils.players;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class ScoreboardWrapper {

    private static final Map<UUID, ScoreboardWrapper> WRAPPERS = new ConcurrentHashMap<>();
    private static String displayname;

    private final Scoreboard scoreboard;
    private final Objective objective;
    /**
     * The entry shown at each score.
     */
    private final Map<Integer, String> entries = new HashMap<>();

    private ScoreboardWrapper(Scoreboard scoreboard, Objective objective) {
        this.scoreboard = scoreboard;
        this.objective = objective;
    }

    /**
     * The title of the boards registered after this call.
     */
    public static void setDisplayname(String displayname) {
        ScoreboardWrapper.displayname = displayname;
    }

    public static void register(Player player) {
        Scoreboard scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
        Objective objective = scoreboard.registerNewObjective("sidebar", "dummy");
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        objective.setDisplayName(displayname);
        player.setScoreboard(scoreboard);
        WRAPPERS.put(player.getUniqueId(), new ScoreboardWrapper(scoreboard, objective));
    }

    public static ScoreboardWrapper get(Player player) {
        return WRAPPERS.get(player.getUniqueId());
    }

    /**
     * Adds the value at the next score, the name above it and a blank line above that: the first
     * call takes scores 1 (value), 2 (name) and 3 (blank), the second 4, 5 and 6, and so on.
     */
    public void addScore(String name, String value) {
        int score = entries.size();
        setLine(score + 1, value);
        setLine(score + 2, name);
        setLine(score + 3, "");
    }

    /**
     * Replaces the line at the score.
     */
    public void updateScore(int index, String text) {
        scoreboard.resetScores(entries.get(index));
        setLine(index, text);
    }

    /**
     * Entries must be unique, so each ends in an invisible colour code picked by its score.
     */
    private void setLine(int score, String text) {
        String entry = text + ChatColor.values()[score % 16] + ChatColor.RESET;
        objective.getScore(entry).setScore(score);
        entries.put(score, entry);
    }
}
