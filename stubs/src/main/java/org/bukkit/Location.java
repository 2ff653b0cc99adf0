// Stand-in for the host's API (Bukkit 1.8): a point in the one world that the stand-in server has.
package org.bukkit;

public class Location {
    private final double x;
    private final double y;
    private final double z;

    public Location(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public String toString() {
        // Bukkit's toString differs, naming the world and each field.
        return x + " " + y + " " + z;
    }
}
