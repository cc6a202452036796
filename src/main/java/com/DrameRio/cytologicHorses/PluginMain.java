/*
 * Starts the plugin by building its configuration and registering the horse-inspection and
 * breeding listeners. It also answers the plugin's info command with a colored chat banner. The
 * configuration is created before the listeners, which read its static getters whenever their
 * events fire.
 */
package com.DrameRio.cytologicHorses;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginMain extends JavaPlugin {
	
	@Override
	public void onEnable() {
	    this.getLogger().info("Loading config");
		// Must come before the listeners below, because the inspection listener queries
		// PluginConfig on every interaction it receives.
		new PluginConfig(this);
	    // Each listener registers itself with the plugin manager in its constructor.
		new PluginPoweroolEventListener(this);
		new PluginBreedEventListener(this);
	}
 
	@Override
	public void onDisable() {
	}
	
	@Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Either command name matches case-insensitively, and arguments and sender type are
        // ignored, so console and players see the same banner.
        if (cmd.getName().equalsIgnoreCase("cyh") || cmd.getName().equalsIgnoreCase("cytologichorses")) {
        	sender.sendMessage(ChatColor.YELLOW + " ------------ "+ChatColor.GRAY+"["+ChatColor.GREEN+"Cytologic"+ChatColor.WHITE+"Horses"+ChatColor.GRAY+"]"+ChatColor.YELLOW+" ------------");
        	sender.sendMessage(ChatColor.DARK_GRAY+" -"+ChatColor.RED+"###"+ChatColor.DARK_GRAY+"---"+ChatColor.RED+"###"+ChatColor.DARK_GRAY+"-"+ChatColor.RESET+"          ");
        	sender.sendMessage(ChatColor.RED+" #####"+ChatColor.DARK_GRAY+"-"+ChatColor.RED+"#####"+ChatColor.RESET+"          "+ChatColor.GOLD+"CytologicHorses 1.3.8");
        	sender.sendMessage(ChatColor.RED+" ###########"+ChatColor.RESET+"          "+ChatColor.GOLD+"By "+ChatColor.AQUA+"Dana"+ChatColor.GOLD+" for "+ChatColor.BLUE+"Northwind "+ChatColor.GOLD+":)");
        	sender.sendMessage(ChatColor.DARK_GRAY+" -"+ChatColor.RED+"#########"+ChatColor.DARK_GRAY+"-"+ChatColor.RESET+"        "+ChatColor.YELLOW+"      [Public Release]");
        	sender.sendMessage(ChatColor.DARK_GRAY+" --"+ChatColor.RED+"#######"+ChatColor.DARK_GRAY+"--"+ChatColor.RESET+"          "+ChatColor.DARK_AQUA+"Merchants & Marauders");
        	sender.sendMessage(ChatColor.DARK_GRAY+" ----"+ChatColor.RED+"###"+ChatColor.DARK_GRAY+"----"+ChatColor.RESET+"          "+ChatColor.DARK_AQUA+"Original Unique Plugin");
        	sender.sendMessage(ChatColor.DARK_GRAY+" -----"+ChatColor.RED+"#"+ChatColor.DARK_GRAY+"-----"+ChatColor.RESET+"          ");
        	sender.sendMessage(ChatColor.YELLOW + " ----------------------------------------");
        	// Returning true tells Bukkit the command was handled so it prints no usage text; the
        	// false below lets Bukkit do that for any other command name.
        	return true;
        }
		return false; 
    }
}
