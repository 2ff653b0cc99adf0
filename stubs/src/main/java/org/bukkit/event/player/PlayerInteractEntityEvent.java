// Stand-in for the host's API (Bukkit 1.8): a player right-clicks an entity.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class PlayerInteractEntityEvent extends PlayerEvent {
    private final Entity clicked;

    public PlayerInteractEntityEvent(Player who, Entity clickedEntity) {
        super(who);
        clicked = clickedEntity;
    }

    public Entity getRightClicked() {
        return clicked;
    }
}
