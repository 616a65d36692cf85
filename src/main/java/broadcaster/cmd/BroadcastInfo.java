/*
 * Answers the bcinfo command for senders with broadcaster.info by reading the plugin's isEngine
 * flags and telling the sender which broadcaster, if any, is running; nothing in the plugin is
 * changed.
 */
package broadcaster.cmd;

import broadcaster.Start;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BroadcastInfo implements CommandExecutor {
  Start plugin;
  
  public BroadcastInfo(Start instance) {
    plugin = instance;
  }
  
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    // The name match ignores case, and both it and the permission must pass or nothing is sent;
    // true is still returned, so Bukkit prints no usage text.
    if ((cmd.getName().equalsIgnoreCase("bcinfo")) && (sender.hasPermission("broadcaster.info")))
    {
      if ((sender.hasPermission("broadcaster.info")) && (plugin.isEngine0 == true)) {
        sender.sendMessage(ChatColor.RED + "There are no Broadcasters currently running");
      }
      else if (plugin.isEngine1 == true) {
        // The flags are tested in the order 0, 1, 2, 3, 4 and only the first true one gets a
        // message; if none is set the sender gets no reply.
        sender.sendMessage(ChatColor.GREEN + "Broadcaster 1 is currently running");
      } else if (plugin.isEngine2 == true) {
        sender.sendMessage(ChatColor.GREEN + "Broadcaster 2 is currently running");
      } else if (plugin.isEngine3 == true) {
        sender.sendMessage(ChatColor.GREEN + "Broadcaster 3 is currently running");
      } else if (plugin.isEngine4 == true) {
        sender.sendMessage(ChatColor.GREEN + "Broadcaster 4 is currently running");
      }
    } return true;
  }
}
