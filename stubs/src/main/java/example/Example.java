// Example of the stand-in server at work: it loads the plugin jar named by the first argument
// from its plugin.yml, lets a player use the plugin, prints the chat that player receives, and
// disables the plugin.
package example;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_13_R2.CraftServer;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftHorse;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Example {
	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(new File("target/server"));
		JavaPlugin plugin = server.loadPlugin(new File(args[0]));
		CraftPlayer player = server.spawn(new CraftPlayer("Alex", new Location(0, 64, 0)));
		player.setOp(true);
		server.dispatchCommand(player, "cyh");

		// Powertool: a book on a tamed, named adult horse of the player's.
		CraftHorse comet = server.spawn(new CraftHorse(EntityType.HORSE, new Location(2, 64, 0), 24, 0.25, 0.7));
		comet.setTamed(true);
		comet.setOwner(player);
		comet.setCustomName("Comet");
		player.getInventory().setItemInMainHand(new ItemStack(Material.BOOK));
		server.getPluginManager().callEvent(new PlayerInteractEntityEvent(player, comet, EquipmentSlot.HAND));

		// Breeding: the player puts two tamed adults in love, and a foal spawns beside them.
		CraftHorse dusk = server.spawn(new CraftHorse(EntityType.HORSE, new Location(2, 64, 2), 28, 0.3, 0.8));
		dusk.setTamed(true);
		dusk.setOwner(player);
		dusk.setCustomName("Dusk");
		comet.getHandle().setLoveCause(player.getUniqueId());
		dusk.getHandle().setLoveCause(player.getUniqueId());
		CraftHorse foal = server.spawn(new CraftHorse(EntityType.HORSE, new Location(2, 64, 1), 15, 0.2, 0.5));
		foal.setAge(-24000);
		server.getPluginManager().callEvent(new CreatureSpawnEvent(foal, CreatureSpawnEvent.SpawnReason.BREEDING));

		for (String line : player.getMessages()) {
			System.out.println(ChatColor.stripColor(line));
		}
		server.getPluginManager().disablePlugin(plugin);
	}
}
