// Stand-in for the Bukkit 1.8.8 API: the handlers registered for one event type, called in priority order.
package org.bukkit.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;

import org.bukkit.plugin.Plugin;

public class HandlerList {

    private static final List<HandlerList> ALL = new ArrayList<>();

    private final List<Registration> registrations = new ArrayList<>();

    public HandlerList() {
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    public static void unregisterAll(Listener listener) {
        synchronized (ALL) {
            ALL.forEach(list -> list.registrations.removeIf(registration -> registration.listener == listener));
        }
    }

    public void register(Plugin plugin, Listener listener, Method method, EventPriority priority) {
        registrations.add(new Registration(plugin, listener, method, priority));
        registrations.sort(Comparator.comparing(registration -> registration.priority));
    }

    /**
     * Calls each handler with the event; a handler that throws is reported and the next one runs.
     */
    public void call(Event event) {
        for (Registration registration : new ArrayList<>(registrations)) {
            try {
                registration.method.invoke(registration.listener, event);
            } catch (InvocationTargetException e) {
                // Names the plugin by getName alone; Bukkit's message gives the plugin's full name
                // with its version.
                Bukkit.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + registration.plugin.getName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final class Registration {
        private final Plugin plugin;
        private final Listener listener;
        private final Method method;
        private final EventPriority priority;

        private Registration(Plugin plugin, Listener listener, Method method, EventPriority priority) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
            this.priority = priority;
        }
    }
}
