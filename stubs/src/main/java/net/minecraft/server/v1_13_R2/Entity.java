// Stand-in for the server's v1_13_R2 classes: the server-side object behind an entity, holding
// here only the player who put it in love.
package net.minecraft.server.v1_13_R2;

import java.util.UUID;

public class Entity {
	private UUID loveCause;

	public void setLoveCause(UUID player) {
		loveCause = player;
	}

	/** Writes the entity's saved data into the compound. */
	public void b(NBTTagCompound compound) {
		if (loveCause != null) {
			compound.setLong("LoveCauseMost", loveCause.getMostSignificantBits());
			compound.setLong("LoveCauseLeast", loveCause.getLeastSignificantBits());
		}
	}
}
