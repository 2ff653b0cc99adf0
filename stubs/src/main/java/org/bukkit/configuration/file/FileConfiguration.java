// Stand-in for the host's API (Bukkit 1.8): settings read by dotted path, such as "Config.Modules.vanish".
package org.bukkit.configuration.file;

import java.util.Map;

public abstract class FileConfiguration {
    protected Map<?, ?> root;

    /** The value at the dotted path: a section's map, a scalar, or null where there is none. */
    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    /** The text of the scalar at path (a YAML true gives "true"), or null. */
    public String getString(String path) {
        Object value = get(path);
        return value == null || value instanceof Map ? null : value.toString();
    }

    /** The whole number at path, or 0 where there is none. */
    public int getInt(String path) {
        Object value = get(path);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        // Bukkit gives 0 for a number written as text; this stub parses it.
        try {
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
