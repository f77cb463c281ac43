// Replacement for the network core library (eu.jalterel.stubeapi): messages read from a flat JSON file, with {0}-style replacements.
package eu.jalterel.stubeapi.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.MessageFormat;
import java.util.Locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import eu.jalterel.stubeapi.StubeAPI;

public class Language {

    private final JsonObject messages;

    private Language(JsonObject messages) {
        this.messages = messages;
    }

    /**
     * Copies the bundled messages to the file if it is missing, then reads the file.
     */
    public static Language init(InputStream bundled, Path file) throws IOException {
        if (!Files.exists(file)) {
            Files.copy(bundled, file);
        }
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new Language(StubeAPI.GSON.fromJson(reader, JsonObject.class));
        }
    }

    /**
     * The message for the key with {0}, {1}... filled in (numbers with grouping commas); the key
     * itself when there is no such message.
     */
    public String getContent(String key, Object... replacements) {
        JsonElement message = messages.get(key);
        if (message == null) {
            return key;
        }
        return new MessageFormat(message.getAsString(), Locale.ENGLISH).format(replacements);
    }
}
