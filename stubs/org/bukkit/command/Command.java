package org.bukkit.command;

/**
 * Stand-in for the server API's Command: a command as plugin.yml names it.
 */
public abstract class Command {
	private final String name;

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
