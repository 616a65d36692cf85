/*
 * Handles bcon3: for senders with broadcaster.on it moves the plugin to engine 3. It sets
 * Engine_Mode_0 and the previously active mode flag false and Engine_Mode_3 true, saves and
 * re-reads the config, then calls engine3(). Flags are tested in the order 0, 3, 1, 2, 4, and the
 * first match decides. If engine 3 is already on, the sender only gets a message.
 */
package broadcaster.cmd;

import broadcaster.Start;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BroadcastOn3 implements CommandExecutor {
	Start plugin;

	public BroadcastOn3(Start instance) {
		this.plugin = instance;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if ((cmd.getName().equalsIgnoreCase("bcon3")) && (sender.hasPermission("broadcaster.on"))) {
			// From the off state, Engine_Mode_0 is set false and Engine_Mode_3 true, and engine3()
			// runs only after the config has been saved and read back.
			if ((sender.hasPermission("broadcaster.on")) && (this.plugin.isEngine0)
					&& (!this.plugin.isEngine3)) {
				sender.sendMessage(ChatColor.GREEN + "Turning on Broadcaster 3...");

				this.plugin.getConfig().set("Engine_Mode_0", false);
				this.plugin.getConfig().set("Engine_Mode_3", true);
				this.plugin.saveConfig();
				this.plugin.reloadConfig();

				this.plugin.engine3();

				sender.sendMessage(ChatColor.GREEN + "Broadcaster 3 is now turned on");
			} else if (this.plugin.isEngine3) {
				sender.sendMessage(ChatColor.GREEN + "Broadcaster 3 is already turned on");
			} else if ((this.plugin.isEngine1) && (!this.plugin.isEngine3)) {
				sender.sendMessage(ChatColor.GREEN + "Broadcaster 3 is now turned on");

				this.plugin.getConfig().set("Engine_Mode_0", false);
				this.plugin.getConfig().set("Engine_Mode_1", false);
				this.plugin.getConfig().set("Engine_Mode_3", true);
				this.plugin.saveConfig();
				this.plugin.reloadConfig();

				this.plugin.engine3();
			} else if ((this.plugin.isEngine2) && (!this.plugin.isEngine3)) {
				// Example: with isEngine2 true, Engine_Mode_2 becomes false and Engine_Mode_3
				// true, while Engine_Mode_1 and Engine_Mode_4 keep their stored values.
				sender.sendMessage(ChatColor.GREEN + "Broadcaster 3 is now turned on");

				this.plugin.getConfig().set("Engine_Mode_0", false);
				this.plugin.getConfig().set("Engine_Mode_2", false);
				this.plugin.getConfig().set("Engine_Mode_3", true);
				this.plugin.saveConfig();
				this.plugin.reloadConfig();

				this.plugin.engine3();
			} else if ((this.plugin.isEngine4) && (!this.plugin.isEngine3)) {
				sender.sendMessage(ChatColor.GREEN + "Broadcaster 3 is now turned on");

				this.plugin.getConfig().set("Engine_Mode_0", false);
				this.plugin.getConfig().set("Engine_Mode_4", false);
				this.plugin.getConfig().set("Engine_Mode_3", true);
				this.plugin.saveConfig();
				this.plugin.reloadConfig();

				this.plugin.engine3();
			}
		}

		// Returns true in every case, including a failed name or permission check, so Bukkit shows
		// no usage text.
		return true;
	}
}
