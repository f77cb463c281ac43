/*
 * Drives the lottery behind an ender chest placed once at 3 64 3 for the whole class, clicked
 * while holding slot 2. Tickets are bought on the start screen, and a game needs a ticket and 1000
 * coins. Five clicks reveal coin amounts, and the end screen pays their sum plus a bonus.
 */
package eu.jalterel.lobby;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.jalterel.stubeapi.utils.StubeMessages;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LotteryTest extends LobbyTest {

    @BeforeAll
    static void boot() throws Exception {
        start("Lobby-1");
        run("place 3 64 3 ENDER_CHEST");
    }

    /**
     * Reads the payout from the win message; find fails the test if the message is missing.
     */
    static int paid(String out) {
        return Integer.parseInt(find(out, "Du hast §e(\\d+) §7Coins gewonnen"));
    }

    @Test
    void enderChestOpensTheStartAndSellsTickets() {
        run("join Buy", "hold Buy 2");
        String out = run("rclick Buy block 3 64 3");
        assertTrue(out.contains("[Buy] opens \"§eLotterie §8> §eStart\" (27)"), out);
        assertTrue(out.contains("4: SKULL_ITEM:3 \"§7Deine Tokens§8: §e§l0\"") && out.contains("11: PAPER \"§eSpielen\"") && out.contains("15: WOOD_BUTTON \"§aLos kaufen\""), out);

        out = run("click Buy 11");
        // With no ticket the game does not open, so no Ingame screen appears.
        assertTrue(out.contains("§cDu benötigst Tickets um in der Lotterie spielen zu können§8!") && !out.contains("Ingame"), out);

        out = run("rclick Buy block 3 64 3", "click Buy 15");
        assertTrue(out.contains("§7Du hast ein §eTicket §7gekauft§8!"), out);
        // The ticket count is written to the lobby-players collection at once, found by the
        // player's unique id.
        assertEquals(1, stored("lobby-players", "Buy").getInteger("lottery-tickets"));
        assertTrue(run("rclick Buy block 3 64 3").contains("§7Deine Tokens§8: §e§l1"));

        // Without 1000 coins the game is refused and the ticket kept.
        out = run("click Buy 11", "rclick Buy block 3 64 3");
        assertTrue(out.contains(StubeMessages.NO_COINS) && !out.contains("Ingame") && out.contains("§7Deine Tokens§8: §e§l1"), out);
    }

    @Test
    void fiveClicksRevealWinsThatArePaidOutAndTheGameRestarts() {
        run("join Pla", "coins Pla 2000", "hold Pla 2");
        run("rclick Pla block 3 64 3", "click Pla 15", "rclick Pla block 3 64 3", "click Pla 15", "rclick Pla block 3 64 3");
        String out = run("click Pla 11");
        assertTrue(out.contains("[Pla] opens \"§eLotterie §8> §eIngame\" (54)") && out.contains("53: ENDER_CHEST \"§eKlick mich\""), out);
        // Starting takes 1000 of the 2000 coins.
        assertEquals(1000, user("Pla").getCoins());

        for (int slot = 0; slot < 4; slot++) {
            out = run("click Pla " + slot);
            // Each of the first four clicks reveals a gold item labelled with a coin amount; the
            // fifth click ends the game.
            assertTrue(out.matches("(?s).*clicked GOLD_\\w+ \"§.+\\d+ Coins\".*"), out);
        }
        out = run("click Pla 4");
        assertTrue(out.contains("[Pla] opens \"§eLottery §8> §eEnde\" (45)") && out.contains("44: PAPER \"§7Erneut spielen\""), out);
        int sum = 0;
        for (int slot = 11; slot <= 15; slot++) {
            // Amounts may be negative, hence the optional minus in the pattern.
            sum += Integer.parseInt(find(out, slot + ": GOLD_\\w+ \"(?:§.)*(-?\\d+) Coins\""));
        }
        assertEquals(sum, Integer.parseInt(find(out, "31: NETHER_STAR \"§5§l(-?\\d+) COINS\"")));
        int paid = paid(out);
        // The payout is the revealed sum plus a bonus of 350 to 500; for example, slots summing to
        // 120 pay between 470 and 620.
        assertTrue(paid - sum >= 350 && paid - sum <= 500, out);
        assertEquals(1000 + paid, user("Pla").getCoins());

        out = run("click Pla 44");
        assertTrue(out.contains("opens \"§eLotterie §8> §eIngame\""), out);
        // Playing again uses the second ticket and another 1000 coins, leaving 1000 + paid - 1000
        // = paid.
        assertEquals(paid, user("Pla").getCoins());
        out = run("close Pla");
        // Closing a game that is still open pays 400 to 650 coins without further clicks.
        assertTrue(paid(out) >= 400 && paid(out) <= 650, out);
        assertEquals(paid + paid(out), user("Pla").getCoins());
    }
}
