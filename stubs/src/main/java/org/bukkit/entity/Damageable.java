// Stand-in for the host's API (Bukkit 1.8): an entity with health.
package org.bukkit.entity;

public interface Damageable extends Entity {
    double getHealth();
}
