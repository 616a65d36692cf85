package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/**
 * Stand-in for the server API's Player.
 */
public interface Player extends CommandSender {
}
