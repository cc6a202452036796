// Stand-in for the server's API (Bukkit 1.13.2): equipment slots, the two hands among them.
package org.bukkit.inventory;

public enum EquipmentSlot {
	HAND, OFF_HAND
}
