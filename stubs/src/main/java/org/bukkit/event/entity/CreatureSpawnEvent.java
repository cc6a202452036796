// Stand-in for the server's API (Bukkit 1.13.2): a creature is about to spawn.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class CreatureSpawnEvent extends Event implements Cancellable {
	/**
	 * Only two spawn reasons exist in this stub, unlike Bukkit, whose SpawnReason also has others
	 * such as SPAWNER and CUSTOM.
	 */
	public enum SpawnReason {
		NATURAL, BREEDING
	}

	private final Entity entity;
	private final SpawnReason spawnReason;
	private boolean cancelled;

	public CreatureSpawnEvent(Entity entity, SpawnReason spawnReason) {
		this.entity = entity;
		this.spawnReason = spawnReason;
	}

	public Entity getEntity() {
		return entity;
	}

	public SpawnReason getSpawnReason() {
		return spawnReason;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
