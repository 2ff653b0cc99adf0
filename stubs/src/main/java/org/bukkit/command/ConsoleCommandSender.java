// Stand-in for the host's API (Bukkit 1.8): the server console, which keeps what it is sent.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {
    /** Stand-in only: every message the console was sent, in order. */
    public final List<String> received = new ArrayList<>();

    @Override
    public void sendMessage(String message) {
        received.add(message);
        Bukkit.getServer().print("[console] " + message);
    }
}
