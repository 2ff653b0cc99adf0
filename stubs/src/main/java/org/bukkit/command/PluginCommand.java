// Stand-in for the host's API (Bukkit 1.8): a plugin's command and the executor that runs it.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
    private final Plugin owner;
    private CommandExecutor executor;

    public PluginCommand(String name, String usage, Plugin owner) {
        super(name, usage);
        this.owner = owner;
    }

    public Plugin getPlugin() {
        return owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the executor; false, also with no executor set, sends the usage to the sender. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        // Bukkit checks permission and, lacking an executor, runs the owning plugin.
        if (executor != null && executor.onCommand(sender, this, label, args)) {
            return true;
        }
        if (getUsage() != null && !getUsage().isEmpty()) {
            for (String line : getUsage().replace("<command>", label).split("\n")) {
                sender.sendMessage(line);
            }
        }
        return false;
    }
}
