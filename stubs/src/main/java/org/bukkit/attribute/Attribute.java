// Stand-in for the server's API (Bukkit 1.13.2): entity attributes.
package org.bukkit.attribute;

public enum Attribute {
	GENERIC_MAX_HEALTH, GENERIC_MOVEMENT_SPEED, HORSE_JUMP_STRENGTH
}
