/*
 * Watches creature spawns for horses born from breeding, picks the parents from nearby adult
 * horses, and passes them with the players who fed them to one HorseBreeding instance. The players
 * are found from each parent's LoveCauseMost and LoveCauseLeast NBT values, which are read by
 * saving the entity's NBT through reflection and rebuilt into UUIDs.
 */
package com.DrameRio.cytologicHorses;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.v1_13_R2.NBTTagCompound;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftEntity;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class PluginBreedEventListener implements Listener {

	private HorseBreeding breeding;
	
	/**
	 * Creating the listener also creates the HorseBreeding, so the scoreboard teams are set up
	 * once, at registration.
	 */
	public PluginBreedEventListener(PluginMain plugin) {
		breeding = new HorseBreeding();
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	/**
	 * MONITOR runs after other handlers, and ignoreCancelled skips spawns that were cancelled.
	 */
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void horseBreedingListener(CreatureSpawnEvent e) {
		if (!(e.getEntity()).equals(null)) {
			if (e.getSpawnReason().equals(CreatureSpawnEvent.SpawnReason.BREEDING)) {
				if (e.getEntity().getType().equals(EntityType.HORSE)) {
					if (e.getEntity() instanceof Horse) {
						Horse h = (Horse) e.getEntity();
						// The search reaches 4 blocks each way from the foal. The foal fails the
						// adult check, and horses whose love cause halves read 0 are dropped, so
						// only fed adults become candidates.
						List<Entity> potentialList = h.getNearbyEntities(4, 4, 4);
						List<Horse> horseList = new ArrayList<Horse>();
						for (Entity d:potentialList) {
							if (d.getType().equals(EntityType.HORSE)) {
								if (d instanceof Horse) {
									if (((Horse)d).isAdult()) {
										if (getMost((Horse)d) != 0 && getLeast((Horse)d) != 0) {
											horseList.add((Horse)d);
										}
									}
								}
							}
						}
						if (!horseList.isEmpty() && horseList.size() >= 2) {
							Horse mother = null;
							Horse father = null;
							// Keeps the two candidates with the largest getAge, the larger as
							// father. Later candidates either push the father down to mother or
							// replace the mother. Example: ages 5, 9, 7 end with father 9 and
							// mother 7.
							for (Horse c : horseList) {
								if (father != null && mother != null) {
									if (c.getAge() > father.getAge()) {
										mother = father;
										father = c;
									} else if (c.getAge() > mother.getAge() && c.getAge() <= father.getAge() ||
											c.getAge() == father.getAge()) {
										mother = c;
									}
								} else {
									if (father == null && mother != null) {
										if (mother.getAge() > c.getAge()) {
											father = mother;
											mother = c;
										}else{
											father = c;
										}
									}else if (father == null && mother == null) {
										mother = c;
									}
								}
							}
							if (mother != null && father != null) {
								// Different love causes mean two players fed the horses. Both are
								// looked up and passed on, and an offline one is left out.
								if (!getComparable(mother).equals(getComparable(father))) {
									UUID p_id = new UUID(getMost(father), getLeast(father));
									UUID p_id_other = new UUID(getMost(mother), getLeast(mother));
									Player first=null;
									Player second=null;
									List<Player> pli = new ArrayList<Player>();
									try {
										first = Bukkit.getPlayer(p_id);
									}catch (Exception e1) {}
									if (first != null) pli.add(first);
									try {
										second = Bukkit.getPlayer(p_id_other);
									}catch (Exception e1) {}
									if (second != null) pli.add(second);
									// If neither player is online, the foal's attributes are left
									// as spawned.
									if (pli.isEmpty()) return;
									breeding.breedHorse(father, mother, h, pli);
									return;
								}else {
									// With the same love cause, the father's UUID stands for both
									// parents, and nothing changes if that player is offline.
									UUID p_id = new UUID(getMost(father), getLeast(father));
									Player p=null;
									List<Player> pli = new ArrayList<Player>();
									try {
										p = Bukkit.getPlayer(p_id);
									}catch (Exception playerNotFoundException) {
										return;
									}
									if (p == null) return;
									pli.add(p);
									breeding.breedHorse(father, mother, h, pli);
									return;
								}
							}
						}
					}
				}
			}
		}
	}
	
	
	public String getComparable (Horse h) {
		return getMost(h) + " " + getLeast(h);
	}
	
	/**
	 * Each call saves the entity's NBT again through getTag.
	 */
	public long getMost (Horse h) {
		return getTag(((CraftEntity) h).getHandle()).getLong("LoveCauseMost");
	}
	
	public long getLeast (Horse h) {
		return getTag(((CraftEntity) h).getHandle()).getLong("LoveCauseLeast");
	}
	
	// Writes the entity's NBT data into a new compound via its save method "b"
	protected <T> NBTTagCompound getTag(T object) {
        NBTTagCompound compound = new NBTTagCompound();

        // Every public method named b that takes one NBTTagCompound is invoked on the same
        // compound. If none matches, the compound comes back empty, and failures are only printed.
        Class<?extends Object> clazz = object.getClass();

        Method[] methods = clazz.getMethods();

        for (Method method : methods) {
            if (method.getName() == "b" && method.getParameterTypes().length == 1 && method.getParameterTypes()[0] == NBTTagCompound.class) {
                try {
                    method.invoke(object, compound);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return compound;
    }
	
}
