// Stand-in for the host's API (Bukkit 1.8): anything in the world.
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {
    Location getLocation();
}
