// Stand-in for the Minecraft 1.8.8 server's start: starts the stand-in server with the plugin and
// reads console lines until "stop". Options: --silent-hub (run as Silent-Hub-1), --run <folder>.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public final class Main {

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        List<String> options = Arrays.asList(args);
        int run = options.indexOf("--run");
        File folder = new File(run >= 0 ? options.get(run + 1) : "run");
        Console console = Console.start(folder, options.contains("--silent-hub") ? "Silent-Hub-1" : "Lobby-1", null);
        System.out.println("Ready. Type help for the console lines.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        // Here "stop" fires no ServerCommandEvent, unlike the real console.
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            console.run(line);
        }
        console.stop();
        System.exit(0);
    }
}
