/*
 * Looks up texts in the plugin's language and builds the prefixed chat messages. Static fields
 * initialise in declaration order, so PREFIX must stay above the constants that prepend it, or
 * they would start with null.
 */
package eu.jalterel.lobby.internal;

import eu.jalterel.lobby.Lobby;

public class Messages {

    public static final String PREFIX = get("prefix");

    public static final String COOLDOWN = PREFIX + get("cooldown");

    public static final String SERVER_OFFLINE = PREFIX + get("lobbyswitcher.offline");

    public static final String ALREADY_ON_SERVER = PREFIX + get("lobbyswitcher.already");

    public static final String NOT_ON_SILENT_HUB = PREFIX + get("not.silenthub");

    public static String get(String path, Object... replacement) {
        return Lobby.getPlugin().getLanguage().getContent(path, replacement);
    }
}
