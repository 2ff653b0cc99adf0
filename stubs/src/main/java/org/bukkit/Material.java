// Stand-in for the host's API (Bukkit 1.8): only the materials that the plugin's code and items.yml name.
package org.bukkit;

public enum Material {
    AIR, APPLE, BOOK, BREAD, COMPASS, EXP_BOTTLE, FEATHER, GLASS, INK_SACK, PACKED_ICE, STAINED_GLASS_PANE,
    WATCH, WOOD_AXE;

    /** The material of that exact name, or null. */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
