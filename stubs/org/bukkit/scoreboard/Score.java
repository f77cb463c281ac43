// Stand-in for the Bukkit 1.8.8 API: one entry's score in an objective.
package org.bukkit.scoreboard;

public class Score {

    private final Objective objective;
    private final String entry;

    Score(Objective objective, String entry) {
        this.objective = objective;
        this.entry = entry;
    }

    public int getScore() {
        return objective.getScores().getOrDefault(entry, 0);
    }

    public void setScore(int score) {
        objective.getScores().put(entry, score);
    }
}
