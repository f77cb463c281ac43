// Replacement for the network core library (eu.jalterel.stubeapi): the core's standard messages.
package eu.jalterel.stubeapi.utils;

public class StubeMessages {

    public static final String PREFIX = "§8▍ §6Network §8● §7";

    public static final String NO_PERM = PREFIX + "§cDazu hast du keine Rechte§8!";

    public static final String NO_COINS = PREFIX + "§cDu hast nicht genug Coins§8!";
}
