// Stand-in for the server's API (Bukkit 1.13.2): who can own a tamed animal.
package org.bukkit.entity;

public interface AnimalTamer {
	String getName();
}
