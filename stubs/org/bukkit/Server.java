package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for the server API's Server: only what the plug-in calls.
 */
public interface Server {
	void broadcastMessage(String message);

	BukkitScheduler getScheduler();

	PluginCommand getPluginCommand(String name);
}
