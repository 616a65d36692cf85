/*
 * Handles bcreload: for senders with broadcaster.reload it calls the plugin's reload() between two
 * status messages and leaves the Engine_Mode keys untouched.
 */
package broadcaster.cmd;

import broadcaster.Start;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BroadcastReload implements CommandExecutor {
	Start plugin;

	public BroadcastReload(Start instance) {
		this.plugin = instance;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if ((cmd.getName().equalsIgnoreCase("bcreload")) && (sender.hasPermission("broadcaster.reload"))) {
			sender.sendMessage(ChatColor.GREEN + "Broadcaster reloading...");

			// Runs without any isEngine flag check, so it behaves the same whichever broadcaster
			// is active.
			this.plugin.reload();

			sender.sendMessage(ChatColor.GREEN + "Broadcaster reloaded!");
		}

		return true;
	}
}
