// Stand-in for the server's API (Bukkit 1.13.2): marks a class that holds event handlers.
package org.bukkit.event;

public interface Listener {
}
