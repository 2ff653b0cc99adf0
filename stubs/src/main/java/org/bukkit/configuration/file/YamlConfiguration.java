// Stand-in for the host's API (Bukkit 1.8): a configuration read from a YAML file through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    /** Reads the file; one that is missing or unreadable gives an empty configuration, as the host does. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            Object root = new Yaml().load(reader);
            config.root = root instanceof Map ? (Map<?, ?>) root : Collections.emptyMap();
        } catch (IOException | RuntimeException e) {
            // A missing file is reported here too; Bukkit skips that silently.
            System.err.println("Cannot load " + file + ": " + e);
            config.root = Collections.emptyMap();
        }
        return config;
    }
}
