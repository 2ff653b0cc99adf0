/*
 * Supplies PlaceholderAPI values under the identifier staffmode, so %staffmode_vanish%,
 * %staffmode_chat% and %staffmode_gm% resolve to texts from the plugin's scoreboard configuration
 * under Replaces. It reads the shared static collections Vanish.vanish and StaffChat.sc and the
 * player's game mode, and keeps no state of its own beyond the plugin reference.
 */
package sm.gaderra;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;

import sm.gaderra.comandos.StaffChat;
import sm.gaderra.comandos.Vanish;

public class Variables extends PlaceholderExpansion {
    private Main plugin;
    public Variables(Main plugin) {
        this.plugin = plugin;
    }
    /**
     * Returning true keeps the expansion registered when PlaceholderAPI reloads.
     */
    public boolean persist() { return true; }
    public boolean canRegister() { return true; }
    public String getAuthor() { return "StaffModeAuthor"; }
    public String getIdentifier() { return "staffmode"; }
    public String getVersion() { return plugin.getDescription().getVersion(); }
    /**
     * A null player gets an empty string; an identifier other than the three handled ones falls
     * through to null, which tells PlaceholderAPI the placeholder is not handled here.
     */
    public String onPlaceholderRequest(Player p, String identifier) {
        if (p == null) return "";

        if(identifier.equals("vanish")) {
            if(Vanish.vanish.contains(p)) return plugin.getScoreBoard().getString("Replaces.Vanish.Vanished");
            if(!Vanish.vanish.contains(p)) return plugin.getScoreBoard().getString("Replaces.Vanish.Visible");
        }

        if(identifier.equals("chat")) {
            if(StaffChat.sc.contains(p)) return plugin.getScoreBoard().getString("Replaces.Chat.Staff");
            if(!StaffChat.sc.contains(p)) return plugin.getScoreBoard().getString("Replaces.Chat.Global");
        }

        if(identifier.equals("gm")) {
            if(p.getGameMode().equals(GameMode.CREATIVE)) return plugin.getScoreBoard().getString("Replaces.GameMode.Creative");
            if(p.getGameMode().equals(GameMode.SURVIVAL)) return plugin.getScoreBoard().getString("Replaces.GameMode.Survival");
            if(p.getGameMode().equals(GameMode.SPECTATOR)) return plugin.getScoreBoard().getString("Replaces.GameMode.Spectator");
            if(p.getGameMode().equals(GameMode.ADVENTURE)) return plugin.getScoreBoard().getString("Replaces.GameMode.Adventure");
        }
        return null;
    }
}
