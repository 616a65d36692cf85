/*
 * Handles bcon1: for senders with broadcaster.on it switches the plugin to engine 1. It clears the
 * config flag of whichever mode is active, sets Engine_Mode_1 true, saves and re-reads the config,
 * then calls engine1(). The branch is chosen from the plugin's isEngine flags, tested as engine 0,
 * then 1, 2, 3 and 4. If engine 1 is already on, the sender only gets a message.
 */
package broadcaster.cmd;

import broadcaster.Start;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BroadcastOn1 implements CommandExecutor {
  Start plugin;
  
  public BroadcastOn1(Start instance) {
    plugin = instance;
  }
  
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    if ((cmd.getName().equalsIgnoreCase("bcon1")) && (sender.hasPermission("broadcaster.on"))) {
      // From the off state only Engine_Mode_0 needs clearing before Engine_Mode_1 is set.
      if ((sender.hasPermission("broadcaster.on")) && (plugin.isEngine0 == true) && (plugin.isEngine1 == false)) {
        sender.sendMessage(ChatColor.GREEN + "Turning on Broadcaster 1...");
        
        plugin.getConfig().set("Engine_Mode_0", false);
        plugin.getConfig().set("Engine_Mode_1", true);
        plugin.saveConfig();
        plugin.reloadConfig();
        
        plugin.engine1();
        
        sender.sendMessage(ChatColor.GREEN + "Broadcaster 1 is now turned on");
      }
      else if (plugin.isEngine1 == true) {
        // Tested before the switch branches, so a repeated bcon1 neither rewrites the config nor
        // calls engine1() again.
        sender.sendMessage(ChatColor.GREEN + "Broadcaster 1 is already turned on");
      } else if ((plugin.isEngine2 == true) && (plugin.isEngine1 == false)) {
        // Switching from engine 2 clears only Engine_Mode_0 and Engine_Mode_2. The success message
        // goes out before the config is changed or engine1() runs.
        sender.sendMessage(ChatColor.GREEN + "Broadcaster 1 is now turned on");
        
        plugin.getConfig().set("Engine_Mode_0", false);
        plugin.getConfig().set("Engine_Mode_2", false);
        plugin.getConfig().set("Engine_Mode_1", true);
        plugin.saveConfig();
        plugin.reloadConfig();
        
        plugin.engine1();
      } else if ((plugin.isEngine3 == true) && (plugin.isEngine1 == false)) {
        sender.sendMessage(ChatColor.GREEN + "Broadcaster 1 is now turned on");
        
        plugin.getConfig().set("Engine_Mode_0", false);
        plugin.getConfig().set("Engine_Mode_3", false);
        plugin.getConfig().set("Engine_Mode_1", true);
        plugin.saveConfig();
        plugin.reloadConfig();
        
        plugin.engine1();
      } else if ((plugin.isEngine4 == true) && (plugin.isEngine1 == false)) {
        sender.sendMessage(ChatColor.GREEN + "Broadcaster 1 is now turned on");
        
        plugin.getConfig().set("Engine_Mode_0", false);
        plugin.getConfig().set("Engine_Mode_4", false);
        plugin.getConfig().set("Engine_Mode_1", true);
        plugin.saveConfig();
        plugin.reloadConfig();
        
        plugin.engine1();
      }
    }
    
    return true;
  }
}
