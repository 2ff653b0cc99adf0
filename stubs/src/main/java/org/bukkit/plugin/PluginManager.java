// Stand-in for the host's API (Bukkit 1.8): loads plugins and calls events on their listeners.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Server server;
    private final List<Listener> listeners = new ArrayList<>();

    public PluginManager(Server server) {
        this.server = server;
    }

    /**
     * Stand-in only: loads the plugin whose plugin.yml the class loader holds, with the data folder
     * pluginsFolder/NAME, declares its commands and enables it.
     */
    public Plugin loadPlugin(ClassLoader loader, File pluginsFolder) throws IOException, ReflectiveOperationException {
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IOException("no plugin.yml");
            }
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(server, description, new File(pluginsFolder, description.getName()));
        for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
            Object usage = command.getValue() == null ? null : command.getValue().get("usage");
            server.registerCommand(new PluginCommand(command.getKey(), usage == null ? null : usage.toString(), plugin));
        }
        // Bukkit's loadPlugin only loads the plugin and leaves enabling to enablePlugin, but this
        // stub also declares its commands and calls onEnable at once.
        plugin.onEnable();
        return plugin;
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // The plugin argument is ignored here, whereas Bukkit ties each handler to its plugin and
        // refuses one that is not enabled.
        listeners.add(listener);
    }

    /** Calls every @EventHandler method whose parameter takes the event, cancelled or not. */
    public void callEvent(Event event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            // Handlers run in listener order and reflection order, not sorted by EventPriority as
            // in Bukkit.
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (InvocationTargetException e) {
                        System.err.println("Could not pass event " + event.getEventName() + " to " + listener.getClass().getName());
                        e.getCause().printStackTrace();
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        server.print("* " + event.getEventName() + (event.isCancelled() ? ": cancelled" : ": not cancelled"));
    }
}
