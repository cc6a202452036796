// Stand-in for the server's API (Bukkit 1.13.2): an event a handler can cancel.
package org.bukkit.event;

public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}
