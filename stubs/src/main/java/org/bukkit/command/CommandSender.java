// Stand-in for the server's API (Bukkit 1.13.2): who runs a command.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
