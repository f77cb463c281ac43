// Stand-in for the Bukkit 1.8.8 API: registers listeners and calls events.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class PluginManager {

    /**
     * Registers each @EventHandler method of the listener, private ones and inherited public ones
     * included, in the handler list of its event type.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        // Registers the listener without checking that the plugin is enabled, unlike Bukkit, which
        // throws IllegalPluginAccessException for a disabled plugin.
        List<Method> methods = new ArrayList<>(Arrays.asList(listener.getClass().getMethods()));
        methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
        methods.stream().distinct().forEach(method -> {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler == null || method.isBridge() || method.getParameterCount() != 1) {
                return;
            }
            method.setAccessible(true);
            handlerList(method.getParameterTypes()[0]).register(plugin, listener, method, handler.priority());
        });
    }

    /**
     * Returns the event, unlike Bukkit, whose callEvent returns void.
     */
    public <T extends Event> T callEvent(T event) {
        event.getHandlers().call(event);
        return event;
    }

    private static HandlerList handlerList(Class<?> clazz) {
        for (Class<?> type = clazz; type != null && Event.class.isAssignableFrom(type); type = type.getSuperclass()) {
            try {
                Method method = type.getDeclaredMethod("getHandlerList");
                method.setAccessible(true);
                return (HandlerList) method.invoke(null);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Unable to find handler list for event " + clazz.getName());
    }
}
