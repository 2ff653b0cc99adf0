// Stand-in for the host's API (Bukkit 1.8), and the core of the stand-in server: the players online,
// the commands that plugins declare, the console, and joining, quitting and chatting in the host's order.
// A plain class here, where the host has an interface.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;

public class Server {
    private final List<Player> players = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager(this);
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final PrintStream out;

    /** out takes what players and the console receive and each event called, one line each; null drops them. */
    public Server(PrintStream out) {
        this.out = out;
    }

    public void print(String line) {
        if (out != null) {
            out.println(line);
        }
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableList(new ArrayList<>(players));
    }

    public Player getPlayerExact(String name) {
        for (Player player : players) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    /** The player of that name in any case, else the one with the shortest name that starts with it. */
    public Player getPlayer(String name) {
        Player found = getPlayerExact(name);
        String prefix = name.toLowerCase(Locale.ROOT);
        for (Player player : players) {
            if (found == null || player.getName().length() < found.getName().length()) {
                if (player.getName().toLowerCase(Locale.ROOT).startsWith(prefix)) {
                    found = player;
                }
            }
        }
        return found;
    }

    public int broadcastMessage(String message) {
        for (Player player : players) {
            player.sendMessage(message);
        }
        console.sendMessage(message);
        return players.size();
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    /** Stand-in only: the plugin loader declares each command of a plugin.yml here. */
    public void registerCommand(PluginCommand command) {
        commands.put(command.getName().toLowerCase(Locale.ROOT), command);
    }

    /** Runs a command line, without its slash, for the sender; false where no plugin declares it. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    /** Stand-in only: a new player joins, already online when PlayerJoinEvent is called. */
    public Player join(String name, boolean op, Collection<String> permissions) {
        Player player = new Player(name, op, permissions);
        players.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /** Stand-in only: the player leaves, still online while PlayerQuitEvent is called. */
    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player);
        player.setOnline(false);
    }

    /** Stand-in only: the player chats; unless a chat event is cancelled, everyone reads "<name> message". */
    public void chat(Player player, String message) {
        // Listeners here can only cancel; Bukkit's chat event can also change the message, format
        // and recipients.
        AsyncPlayerChatEvent async = new AsyncPlayerChatEvent(player, message);
        pluginManager.callEvent(async);
        PlayerChatEvent chat = new PlayerChatEvent(player);
        chat.setCancelled(async.isCancelled());
        pluginManager.callEvent(chat);
        if (!chat.isCancelled()) {
            for (Player online : players) {
                online.sendMessage("<" + player.getDisplayName() + "> " + message);
            }
        }
    }
}
