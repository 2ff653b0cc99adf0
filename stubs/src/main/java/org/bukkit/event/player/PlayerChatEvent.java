// Stand-in for the host's API (Bukkit 1.8): a player chats, after AsyncPlayerChatEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerChatEvent extends PlayerEvent {
    public PlayerChatEvent(Player player) {
        super(player);
    }
}
