// Stand-in for the server's v1_13_R2 classes: the server's implementation of an entity.
package org.bukkit.craftbukkit.v1_13_R2.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_13_R2.CraftServer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public abstract class CraftEntity implements Entity {
	private final net.minecraft.server.v1_13_R2.Entity handle = new net.minecraft.server.v1_13_R2.Entity();
	private final EntityType type;
	private final UUID uniqueId = UUID.randomUUID();
	private final Location location;

	public CraftEntity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
	}

	public net.minecraft.server.v1_13_R2.Entity getHandle() {
		return handle;
	}

	@Override
	public EntityType getType() {
		return type;
	}

	@Override
	public UUID getUniqueId() {
		return uniqueId;
	}

	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> nearby = new ArrayList<Entity>();
		for (Entity other : ((CraftServer) Bukkit.getServer()).getEntities()) {
			Location at = other.getLocation();
			// Compares location points only, unlike the server, which widens the entity's bounding
			// box by x, y and z, so entity size counts there.
			if (other != this && Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y
					&& Math.abs(at.getZ() - location.getZ()) <= z) {
				nearby.add(other);
			}
		}
		return nearby;
	}
}
