/*
 * Checks the lobby's movement handlers: falling or straying too far returns the player to spawn,
 * water and plates over redstone launch them, landing grants one double jump, and sprinting shows
 * particles. The last two can be switched off through the settings GUI.
 */
package eu.jalterel.lobby;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MovementTest extends LobbyTest {

    @BeforeAll
    static void boot() throws Exception {
        start("Lobby-1");
    }

    /**
     * The checks read where the player stood before the move.
     */
    @Test
    void fallingToY17OrStraying179BlocksSendsBackToSpawn() {
        run("join Ida");
        String back = "[Ida] teleported to 0.50 64.00 0.50";
        // The move to y 17 starts from y 18, so nothing happens; repeating it starts from y 17 and
        // teleports back.
        String out = run("move Ida 10 18 10", "move Ida 10 17 10");
        assertFalse(out.contains(back), out);
        assertTrue(run("move Ida 10 17 10").contains(back));
        // Spawn is at x 0.5, so standing at 179.5 is 179 blocks out and triggers the return, while
        // 178.5 does not.
        out = run("move Ida 178.5 64 0.5", "move Ida 179.5 64 0.5");
        assertFalse(out.contains(back), out);
        assertTrue(run("move Ida 179.5 64 0.5").contains(back));
    }

    @Test
    void liquidAndJumpPadsLaunch() {
        run("join Jon", "place 5 64 5 WATER", "place 7 64 7 WOOD_PLATE", "place 7 63 7 REDSTONE_BLOCK", "place 9 64 9 WOOD_PLATE");
        String out = run("move Jon 5 64 5");
        assertTrue(out.contains("[Jon] velocity -0.00,3.00,2.00"), out);
        // The first step onto the plate gives no launch; the next move while standing on it does.
        out = run("move Jon 7 64 7");
        assertFalse(out.contains("velocity"), out);
        out = run("move Jon 7.2 64 7");
        assertTrue(out.contains("[Jon] velocity -0.00,1.00,2.50"), out);
        run("move Jon 9 64 9");
        out = run("move Jon 9.2 64 9");
        assertFalse(out.contains("velocity"), "a plate without a redstone block beneath: " + out);
    }

    @Test
    void landingAllowsADoubleJumpWhenEnabled() {
        run("join Kim", "move Kim 20 64 20", "move Kim 20 64 21");
        String out = run("fly Kim");
        // The flight toggle is cancelled and turned into a jump of 1.1 up and 1.3 forward, and
        // flight is denied until the next landing move.
        assertTrue(out.contains("[Kim] velocity -0.00,1.10,1.30") && out.contains("PlayerToggleFlightEvent cancelled"), out);
        assertTrue(run("fly Kim").contains("[Kim] may not fly"));
        run("move Kim 20 64 22");
        assertTrue(run("fly Kim").contains("[Kim] velocity"));
        // Settings slot 29 turns the double jump off.
        run("hold Kim 7", "rclick Kim", "click Kim 29", "close Kim", "move Kim 20 64 23");
        assertTrue(run("fly Kim").contains("[Kim] may not fly"));
    }

    @Test
    void sprintingShowsParticlesInTheGroupColour() {
        run("join Lou Admin", "move Lou 30 64 30", "show packets");
        String out = run("move Lou 30 64 31");
        assertFalse(out.contains("SPELL_MOB"), out);
        out = run("sprint Lou on", "move Lou 30 64 32");
        // The particle is drawn at the position before the move, z 31, and 1.5 above the feet.
        assertTrue(out.contains("[Lou] packet WorldParticles SPELL_MOB at 30.0 65.5 31.0 offset 1.00 0.00 0.00 speed 1.00"), out);
        run("hold Lou 7", "rclick Lou", "click Lou 30", "close Lou");
        out = run("move Lou 30 64 33");
        assertFalse(out.contains("SPELL_MOB"), "particles disabled: " + out);
    }
}
