// Replacement for the network core library (eu.jalterel.stubeapi): shared random and Gson instances.
package eu.jalterel.stubeapi;

import java.util.Random;

import com.google.gson.Gson;

public class StubeAPI {

    public static final Random RANDOM = new Random();

    public static final Gson GSON = new Gson();
}
