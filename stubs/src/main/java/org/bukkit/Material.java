// Stand-in for the server's API (Bukkit 1.13.2): item types.
package org.bukkit;

public enum Material {
	AIR, BOOK, ENCHANTED_BOOK, WRITTEN_BOOK, WRITABLE_BOOK
}
