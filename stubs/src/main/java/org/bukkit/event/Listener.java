// Stand-in for the host's API (Bukkit 1.8): a class whose @EventHandler methods receive events.
package org.bukkit.event;

public interface Listener {
}
