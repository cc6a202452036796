// Stand-in for the server's API (Bukkit 1.13.2): entity types.
package org.bukkit.entity;

public enum EntityType {
	HORSE, SKELETON_HORSE, ZOMBIE_HORSE, MULE, DONKEY, LLAMA, PLAYER
}
