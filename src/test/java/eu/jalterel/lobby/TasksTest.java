/*
 * Checks the lobby's repeating tasks on one server named Lobby-1: the exp bar sweep, action bar
 * and advert rotation, coins line, sidebar title animation, particle ring, fountain and animated
 * block. Each test advances time with tick commands and reads what run returns with regular
 * expressions. Only the exp bar test has an order, so JUnit runs it before the others.
 */
package eu.jalterel.lobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.metadata.FixedMetadataValue;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Players stand apart, away from the KnockOut npc at the spawn.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TasksTest extends LobbyTest {

    @BeforeAll
    static void boot() throws Exception {
        start("Lobby-1");
    }

    /**
     * Counts non-overlapping matches, since each find resumes after the previous match: regex "aa"
     * gives 2 in "aaaa" and 1 in "aaa".
     */
    static int count(String out, String regex) {
        Matcher m = Pattern.compile(regex).matcher(out);
        int n = 0;
        while (m.find()) {
            n++;
        }
        return n;
    }

    /**
     * First, as the bar's phase counts from the start: the run at start left it at 49.
     */
    @Test
    @Order(1)
    void expBarSweepsFromHalfDownToEmptyUpToFullAndBack() {
        run("join Lea", "move Lea 30 64 30");
        for (int k = 1; k <= 200; k++) {
            run("tick 2");
            // The level falls from 49 to 0 at k = 49, rises to 100 at k = 149, then falls to 49 at
            // k = 200. For example, k = 10 expects "0.39", and Locale.ROOT keeps the decimal point
            // a dot.
            int level = k <= 49 ? 49 - k : k <= 149 ? k - 49 : 249 - k;
            assertEquals(String.format(Locale.ROOT, "%.2f", level / 100.0), find(run("state Lea"), "exp ([\\d.]+),"), "run " + k);
        }
    }

    @Test
    void actionBarRotatesEveryFifthRunAndTheAdvertChangesWithIt() {
        run("join Ada", "move Ada 30 64 34", "join Ben", "move Ben 34 64 30");
        String state = run("state Ada");
        // The advert lines a join writes are never among those a rotation picks.
        String ad = find(state, "\n +2 (.+)") + find(state, "\n +1 (.+)");
        // The stand-in prints a player's action bar when it changes.
        List<Integer> changes = new ArrayList<>();
        List<String> ads = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            String out = run("tick 30");
            Matcher m = Pattern.compile("\\[Ada\\] actionbar: (.+)").matcher(out);
            if (m.find()) {
                assertTrue(m.group(1).startsWith("§8▍ §6§lInfo §8● §7") && out.contains("[Ben] actionbar: " + m.group(1)), out);
                changes.add(i);
            }
            state = run("state Ada");
            ads.add(find(state, "\n +2 (.+)") + find(state, "\n +1 (.+)"));
        }
        // remove(0) drops the change seen in run 0. The two that are left are the rotations that
        // followed, and they must be five runs apart.
        assertEquals(0, changes.remove(0), "the first run shows a message");
        assertEquals(2, changes.size(), changes.toString());
        assertEquals(5, changes.get(1) - changes.get(0), changes.toString());
        // first is the run of the first rotation mod 5. With rotations at runs 3 and 8, the advert
        // must stay unchanged in runs 0 to 2, 4 to 7 and 9 to 10, and it must change in run 3. Run
        // 8 is not checked.
        int first = changes.get(0) % 5;
        for (int i = 0; i < 11; i++) {
            if (i == first) {
                assertNotEquals(ad, ads.get(i), ads.toString());
            } else if (i < first || (i - first) % 5 != 0) {
                assertEquals(ad, ads.get(i), ads.toString());
            }
            ad = ads.get(i);
        }
    }

    @Test
    void coinsLineFollowsTheCoins() {
        run("join Cem", "move Cem 34 64 34", "coins Cem 1234");
        String out = run("state Cem");
        // 1234 coins must show as "1.234", with a dot between the thousands. The trailing § ends
        // the match right after the number, and after taking 1000 the line must read 234.
        assertTrue(out.contains("\n      4 §8➜ §e1.234§"), out);
        run("coins Cem -1000");
        out = run("state Cem");
        assertTrue(out.contains("\n      4 §8➜ §e234§"), out);
    }

    List<String> titles(String name) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            run("tick 2");
            titles.add(find(run("state " + name), "sidebar: (.+)"));
        }
        return titles;
    }

    @Test
    void titleAnimatesByTheScoreboardSetting() {
        // With slot 7 held, a right click and then clicks on slot 5 step the title setting. The
        // checks below expect basic, then sprinkle with §k frames, then a fixed title.
        run("join Dan", "move Dan 38 64 30", "hold Dan 7", "rclick Dan");
        List<String> titles = titles("Dan");
        assertTrue(titles.stream().distinct().count() > 1 && titles.stream().noneMatch(title -> title.contains("§k")), "basic: " + titles);
        run("click Dan 5");
        titles = titles("Dan");
        assertTrue(titles.stream().distinct().count() > 1 && titles.stream().anyMatch(title -> title.contains("§k")), "sprinkle: " + titles);
        run("click Dan 5");
        titles = titles("Dan");
        assertTrue(titles.stream().allMatch("§8● §6§lLobby §8●"::equals), "static: " + titles);
    }

    @Test
    void particleRingTurnsAroundThePlayer() {
        run("join Eva", "move Eva 60 64 60", "show effects");
        Set<Long> angles = new HashSet<>();
        for (int i = 0; i < 8; i++) {
            String out = run("tick 2");
            // A point counts only if it is at height 64.70 and within one block of the player's
            // centre 60.5 60.5 on both axes. Exactly two such points are expected per run.
            Matcher m = Pattern.compile("effect WITCH_MAGIC at (\\S+) 64\\.70 (\\S+) ").matcher(out);
            double[] p = new double[4];
            int n = 0;
            while (m.find()) {
                double x = Double.parseDouble(m.group(1)) - 60.5;
                double z = Double.parseDouble(m.group(2)) - 60.5;
                if (Math.abs(x) < 1 && Math.abs(z) < 1) {
                    p[n++] = x;
                    p[n++] = z;
                }
            }
            assertEquals(4, n, out);
            // two points opposite each other on a ring of radius about 0.8
            assertTrue(Math.abs(p[0] + p[2]) < 0.02 && Math.abs(p[1] + p[3]) < 0.02 && Math.hypot(p[0], p[1]) > 0.75 && Math.hypot(p[0], p[1]) < 0.95, out);
            // The first point's angle is folded into 0 to 179 degrees, so either point of the pair
            // gives the same value: (0.8, 0) and (-0.8, 0) both give 0. Eight distinct values in
            // eight runs mean the ring moved in every run.
            angles.add((Math.round(Math.toDegrees(Math.atan2(p[1], p[0]))) + 360) % 180);
        }
        run("show effects off");
        assertEquals(8, angles.size(), angles.toString());
    }

    @Test
    void fountainThrowsClayAndSheepChangeColour() {
        run("join Fay Admin", "move Fay 70 64 70", "cmd Fay setup set FOUNTAIN");
        String sheep = find(run("spawn sheep 72 64 72"), "(SHEEP#\\d+) WHITE");
        String clay = "FALLING_BLOCK#\\d+ STAINED_CLAY:\\d+ no drop at world 70\\.0 64\\.0 70\\.0";
        int thrown = count(run("entities"), clay);
        Set<String> colours = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            String out = run("tick 15", "entities");
            // Every 15 ticks the count of matching clay must grow by exactly one.
            assertEquals(++thrown, count(out, clay), out);
            colours.add(find(out, sheep + " (\\w+)"));
        }
        colours.remove("WHITE");
        assertFalse(colours.isEmpty(), "the sheep stayed white");
    }

    @Test
    void animatedBlockLightsItsRingInTurn() {
        run("join Gus Admin", "move Gus 80 64 80", "cmd Gus setup set ANIMATED_BLOCK", "join Hal", "move Hal 90 64 90", "show blocks");
        // The second player is marked afk, and the check below expects no block updates for him
        // while the admin still gets them.
        player("Hal").setMetadata("afk", new FixedMetadataValue(Lobby.getPlugin(), true));
        String out = run("tick 32");
        run("show blocks off");
        assertFalse(out.contains("[Hal] block"), out);
        List<String> ring = Arrays.asList("79 64 81", "80 64 81", "81 64 81", "81 64 80", "81 64 79", "80 64 79", "79 64 79", "79 64 80");
        Matcher m = Pattern.compile("\\[Gus\\] block (.+) STAINED_CLAY:(\\d+)").matcher(out);
        int last = -1;
        String colour = null;
        // 32 ticks must give exactly 16 updates, and the final find rules out a 17th. The first
        // update only sets the starting index.
        for (int n = 0; n < 16; n++) {
            assertTrue(m.find(), out);
            int index = ring.indexOf(m.group(1));
            // one block a run; a new colour where the round starts again
            if (last >= 0) {
                assertEquals((last + 1) % 8, index, out);
                // The clay data value stays the same within a round and must change exactly when
                // the index wraps to 0, as in the step from 79 64 80 back to 79 64 81.
                assertEquals(index != 0, m.group(2).equals(colour), out);
            }
            last = index;
            colour = m.group(2);
        }
        assertFalse(m.find(), out);
    }
}
