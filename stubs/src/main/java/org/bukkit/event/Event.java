// Stand-in for the host's API (Bukkit 1.8): an event that the server calls on every listener. The
// cancelled state lives here for every event, where the host keeps it in the cancellable ones.
package org.bukkit.event;

public abstract class Event {
    private boolean cancelled;

    public String getEventName() {
        return getClass().getSimpleName();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
