// Stand-in for the host's API (Bukkit 1.8): a loaded plugin.
package org.bukkit.plugin;

public interface Plugin {
    PluginDescriptionFile getDescription();
}
