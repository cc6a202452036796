// Stand-in for the server's v1_13_R2 classes: a compound of saved entity data, longs only here.
package net.minecraft.server.v1_13_R2;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {
	private final Map<String, Long> longs = new HashMap<String, Long>();

	public void setLong(String key, long value) {
		longs.put(key, value);
	}

	/** The value under the key, or 0 when there is none. */
	public long getLong(String key) {
		Long value = longs.get(key);
		return value == null ? 0 : value;
	}
}
