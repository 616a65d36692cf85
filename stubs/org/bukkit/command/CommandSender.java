package org.bukkit.command;

/**
 * Stand-in for the server API's CommandSender: only what the plug-in calls.
 */
public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String name);
}
