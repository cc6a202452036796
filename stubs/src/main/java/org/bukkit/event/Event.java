// Stand-in for the server's API (Bukkit 1.13.2): the base of all events.
package org.bukkit.event;

public abstract class Event {
}
