/*
 * Handles bcoff: for senders with broadcaster.off it stores the off state (Engine_Mode_0 true,
 * Engine_Mode_1 to Engine_Mode_4 false), saves and re-reads the config, then calls the plugin's
 * reload() and noEngine(). The branch is picked from the plugin's isEngine flags, read before
 * anything changes; every switching branch does the same work and differs only in its messages.
 * When engine 0 is the only flag set, the sender is told the broadcaster is already off.
 */
package broadcaster.cmd;

import broadcaster.Start;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BroadcastOff implements CommandExecutor
{
  /**
   * Plugin whose flags, config and engine methods each branch uses; set once by the constructor.
   */
  Start plugin;
  
  public BroadcastOff(Start instance)
  {
    plugin = instance;
  }
  
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    if ((cmd.getName().equalsIgnoreCase("bcoff")) && (sender.hasPermission("broadcaster.off"))) {
      // && binds tighter than ||, so the permission and isEngine0 checks guard only the isEngine1
      // term, and any of isEngine2, isEngine3 or isEngine4 being true enters this branch by
      // itself. Example: isEngine0 true with isEngine3 true still turns everything off here.
      if (((sender.hasPermission("broadcaster.off")) && (plugin.isEngine0 == false) && (plugin.isEngine1 == true)) || (plugin.isEngine2 == true) || (plugin.isEngine3 == true) || (plugin.isEngine4 == true)) {
        sender.sendMessage(ChatColor.RED + "Turning off all Broadcasters...");
        
        // All five keys are written so that no stale true from any engine is left in the stored
        // state.
        plugin.getConfig().set("Engine_Mode_0", true);
        plugin.getConfig().set("Engine_Mode_1", false);
        plugin.getConfig().set("Engine_Mode_2", false);
        plugin.getConfig().set("Engine_Mode_3", false);
        plugin.getConfig().set("Engine_Mode_4", false);
        // saveConfig writes the changes to the config file and reloadConfig reads that file back,
        // so the in-memory config matches the file before reload() and noEngine() run.
        plugin.saveConfig();
        plugin.reloadConfig();
        
        plugin.reload();
        plugin.noEngine();
        
        sender.sendMessage(ChatColor.RED + "All Broadcasters are now turned off"); }
      else if ((plugin.isEngine1 == true) && (plugin.isEngine0 == false)) {
        sender.sendMessage(ChatColor.RED + "Turning off Broadcaster...");
        
        plugin.getConfig().set("Engine_Mode_0", true);
        plugin.getConfig().set("Engine_Mode_1", false);
        plugin.getConfig().set("Engine_Mode_2", false);
        plugin.getConfig().set("Engine_Mode_3", false);
        plugin.getConfig().set("Engine_Mode_4", false);
        plugin.saveConfig();
        plugin.reloadConfig();
        
        plugin.reload();
        plugin.noEngine();
        
        sender.sendMessage(ChatColor.RED + "Broacaster is now turned off"); }
      else if ((plugin.isEngine2 == true) && (plugin.isEngine0 == false)) {
        sender.sendMessage(ChatColor.RED + "Turning off Broadcaster...");
        
        plugin.getConfig().set("Engine_Mode_0", true);
        plugin.getConfig().set("Engine_Mode_1", false);
        plugin.getConfig().set("Engine_Mode_2", false);
        plugin.getConfig().set("Engine_Mode_3", false);
        plugin.getConfig().set("Engine_Mode_4", false);
        plugin.saveConfig();
        plugin.reloadConfig();
        
        plugin.reload();
        plugin.noEngine();
        
        sender.sendMessage(ChatColor.RED + "Broacaster is now turned off"); }
      else if ((plugin.isEngine3 == true) && (plugin.isEngine0 == false)) {
        sender.sendMessage(ChatColor.RED + "Turning off Broadcaster...");
        
        plugin.getConfig().set("Engine_Mode_0", true);
        plugin.getConfig().set("Engine_Mode_1", false);
        plugin.getConfig().set("Engine_Mode_2", false);
        plugin.getConfig().set("Engine_Mode_3", false);
        plugin.getConfig().set("Engine_Mode_4", false);
        plugin.saveConfig();
        plugin.reloadConfig();
        
        plugin.reload();
        plugin.noEngine();
        
        sender.sendMessage(ChatColor.RED + "Broacaster is now turned off"); }
      else if ((plugin.isEngine4 == true) && (plugin.isEngine0 == false)) {
        sender.sendMessage(ChatColor.RED + "Turning off Broadcaster...");
        
        plugin.getConfig().set("Engine_Mode_0", true);
        plugin.getConfig().set("Engine_Mode_1", false);
        plugin.getConfig().set("Engine_Mode_2", false);
        plugin.getConfig().set("Engine_Mode_3", false);
        plugin.getConfig().set("Engine_Mode_4", false);
        plugin.saveConfig();
        plugin.reloadConfig();
        
        plugin.reload();
        plugin.noEngine();
        
        sender.sendMessage(ChatColor.RED + "Broacaster is now turned off"); }
      else if ((plugin.isEngine0 == true) && (plugin.isEngine1 == false) && (plugin.isEngine2 == false) && (plugin.isEngine3 == false) && (plugin.isEngine4 == false))
      {
        // Reached only when engine 0 is the sole flag set; any mix that meets none of these
        // conditions, such as every flag false, gets no reply.
        sender.sendMessage(ChatColor.RED + "Broadcaster is already off");
      }
    }
    
    // Always true, so Bukkit never prints the command's usage text, even when the name or
    // permission check fails.
    return true;
  }
}
