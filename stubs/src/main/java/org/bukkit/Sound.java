// Stand-in for the host's API (Bukkit 1.8): only the sounds that the plugin's code and messages.yml name.
package org.bukkit;

public enum Sound {
    NOTE_BASS, NOTE_PLING, ORB_PICKUP
}
