// Stand-in for the server's API (Bukkit 1.13.2): a horse.
package org.bukkit.entity;

public interface Horse extends AbstractHorse {
}
