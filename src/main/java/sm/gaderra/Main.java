/*
 * Starts the plugin: onEnable builds the chat prefix, makes sure config.yml and three other YAML
 * files exist in the data folder, and loads each of the three once into a field that its getter
 * hands out. It then binds each command name to its executor and registers the event listeners and
 * the placeholder expansion. The files are loaded before any handler is constructed, so the
 * getters already return loaded files when the handlers run. ChatManager, StaffChat and Invsee are
 * each one object serving as both a command executor and a listener.
 */
package sm.gaderra;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

import sm.gaderra.comandos.Broadcast;
import sm.gaderra.comandos.ChatManager;
import sm.gaderra.comandos.ClearArmor;
import sm.gaderra.comandos.ClearInv;
import sm.gaderra.comandos.Freeze;
import sm.gaderra.comandos.Invsee;
import sm.gaderra.comandos.Mod;
import sm.gaderra.comandos.Request;
import sm.gaderra.comandos.SS;
import sm.gaderra.comandos.StaffChat;
import sm.gaderra.comandos.TPHere;
import sm.gaderra.comandos.Unfreeze;
import sm.gaderra.comandos.Vanish;
import sm.gaderra.eventos.FreezeChat;
import sm.gaderra.eventos.QuitFrozen;
import sm.gaderra.eventos.StaffEvents;
import sm.gaderra.eventos.StaffJoin;

/**
 * The plugin's main class: reads the configuration files from the data folder, writing the jar's
 * copies there first, and sets going every command, listener and the placeholder expansion.
 */
public class Main extends JavaPlugin {
    /** The plugin's name as a chat prefix. */
    public String nombre;
    private FileConfiguration messages;
    private FileConfiguration items;
    private FileConfiguration scoreBoard;

    @Override
    public void onEnable() {
        // For a plugin named StaffMode this gives "[StaffMode]"; the console refusal message
        // starts with it.
        nombre = "[" + getDescription().getName() + "]";
        // Writes config.yml from the jar only when it is missing, so a server owner's edits are
        // kept.
        saveDefaultConfig();
        // Read once here, so edits on disk take effect only when the plugin is enabled again.
        messages = load("messages.yml");
        items = load("items.yml");
        scoreBoard = load("scoreboard.yml");

        // Kept in locals because each of these objects is also registered as a listener below.
        ChatManager chatManager = new ChatManager(this);
        StaffChat staffChat = new StaffChat(this);
        Invsee invsee = new Invsee(this);
        // getCommand gives null for a name missing from plugin.yml, so each name here must be
        // declared there or enabling stops with a NullPointerException.
        getCommand("mod").setExecutor(new Mod(this));
        getCommand("vanish").setExecutor(new Vanish(this));
        getCommand("freeze").setExecutor(new Freeze(this));
        getCommand("unfreeze").setExecutor(new Unfreeze(this));
        getCommand("ss").setExecutor(new SS(this));
        getCommand("invsee").setExecutor(invsee);
        getCommand("clearinv").setExecutor(new ClearInv(this));
        getCommand("cleararmor").setExecutor(new ClearArmor(this));
        getCommand("broadcast").setExecutor(new Broadcast(this));
        getCommand("chatmanager").setExecutor(chatManager);
        getCommand("request").setExecutor(new Request(this));
        getCommand("staffchat").setExecutor(staffChat);
        getCommand("tphere").setExecutor(new TPHere(this));

        for (Listener listener : new Listener[] {chatManager, staffChat, invsee, new FreezeChat(this),
                new QuitFrozen(this), new StaffEvents(this), new StaffJoin(this)}) {
            getServer().getPluginManager().registerEvents(listener, this);
        }
        // The placeholders answered under the identifier staffmode come from this expansion.
        new Variables(this).register();
    }

    /** The data folder's copy of the file, written from the jar's copy when absent. */
    private FileConfiguration load(String name) {
        // Checking first avoids the warning saveResource logs when asked not to replace an
        // existing file.
        if (!new File(getDataFolder(), name).exists()) {
            saveResource(name, false);
        }
        // A missing or unreadable file gives an empty configuration rather than an exception, so
        // lookups then return null.
        return YamlConfiguration.loadConfiguration(new File(getDataFolder(), name));
    }

    /**
     * Null until onEnable has run.
     */
    public FileConfiguration getMessages() {
        return messages;
    }

    public FileConfiguration getItems() {
        return items;
    }

    public FileConfiguration getScoreBoard() {
        return scoreBoard;
    }
}
