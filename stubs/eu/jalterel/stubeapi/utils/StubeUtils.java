// Replacement for the network core library (eu.jalterel.stubeapi): small helpers for random picks and number checks.
package eu.jalterel.stubeapi.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import eu.jalterel.stubeapi.StubeAPI;

public class StubeUtils {

    /**
     * A random number from min to max, both included.
     */
    public static int randomInteger(int min, int max) {
        return min + StubeAPI.RANDOM.nextInt(max - min + 1);
    }

    public static boolean isNumeric(String string) {
        try {
            Integer.parseInt(string);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static <T> T getRandomObjectFrom(T[] array) {
        return array[StubeAPI.RANDOM.nextInt(array.length)];
    }

    public static <T> T getRandomObjectFrom(Collection<T> collection) {
        List<T> list = new ArrayList<>(collection);
        return list.get(StubeAPI.RANDOM.nextInt(list.size()));
    }
}
