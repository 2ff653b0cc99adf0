/*
 * Prepares each test: it clears the static sets and the chat flag of the command classes, which
 * would otherwise carry players over from an earlier test in the same run, deletes the data folder
 * so the plugin writes fresh default files, then loads the plugin into a new server. The helpers
 * let tests join players, run command lines, fire events and read back what a player received,
 * with msg building the exact text the plugin sends.
 */
package sm.gaderra;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.junit.jupiter.api.BeforeEach;

import sm.gaderra.comandos.ChatManager;
import sm.gaderra.comandos.Freeze;
import sm.gaderra.comandos.Mod;
import sm.gaderra.comandos.StaffChat;
import sm.gaderra.comandos.Vanish;

/** Loads the plugin through the stand-in server as a server does, from a known state, with a data folder under target/. */
abstract class ServerTest {
    /**
     * The plugin's data folder is the StaffMode folder inside this one.
     */
    static final File PLUGINS = new File("target/test-plugins");
    static final List<String> COMMANDS = Arrays.asList("mod", "vanish", "freeze", "unfreeze", "ss", "invsee", "clearinv",
            "cleararmor", "broadcast", "chatmanager", "request", "staffchat", "tphere");
    Server server;
    Main plugin;

    @BeforeEach
    void start() throws Exception {
        Mod.sm.clear();
        Vanish.vanish.clear();
        Freeze.ss.clear();
        StaffChat.sc.clear();
        ChatManager.chat = true;
        if (PLUGINS.exists()) {
            try (Stream<Path> files = Files.walk(PLUGINS.toPath())) {
                // Reverse order deletes files before the folders holding them, since File.delete
                // fails on a folder that is not empty.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        load();
    }

    void load() throws Exception {
        server = new Server(null);
        // Points the static Bukkit calls at the new server.
        Bukkit.setServer(server);
        plugin = (Main) server.getPluginManager().loadPlugin(getClass().getClassLoader(), PLUGINS);
    }

    /** Changes a file of the data folder, then loads the plugin again. */
    void reload(String file, String text, String replacement) throws Exception {
        Path path = new File(plugin.getDataFolder(), file).toPath();
        String content = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
        // replace changes every occurrence, and text that is not found leaves the file unchanged
        // without failing.
        Files.write(path, content.replace(text, replacement).getBytes(StandardCharsets.UTF_8));
        // A new server means players joined earlier are gone, so tests reload before joining
        // anyone.
        load();
    }

    Player join(String name, String... permissions) {
        return server.join(name, false, Arrays.asList(permissions));
    }

    Player op(String name) {
        return server.join(name, true, Collections.<String>emptyList());
    }

    void run(CommandSender sender, String commandLine) {
        server.dispatchCommand(sender, commandLine);
    }

    <E extends Event> E call(E event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    /** The message of messages.yml under key, as the plugin sends it to a player named player. */
    String msg(String key, String player) {
        // getString gives null for a key that is not in the file, making this throw a
        // NullPointerException.
        return ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString(key).replace("%player%", player));
    }

    String msg(String key) {
        return msg(key, "");
    }

    static String last(Player player) {
        // Null when the player has received nothing.
        return player.received.isEmpty() ? null : player.received.get(player.received.size() - 1);
    }

    static String item(Player player, int slot) {
        // An empty slot gives "null".
        return String.valueOf(player.getInventory().getItem(slot));
    }
}
