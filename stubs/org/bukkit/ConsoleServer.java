/*
 * Constructing one makes it what Bukkit.getServer returns and sends all logging to its stream.
 * load has to come before dispatch, which needs the loaded plug-in and its commands.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * A stand-in for the game server, not the real one: it loads the plug-in that plugin.yml names,
 * runs console lines as commands and ticks the scheduler 20 times a second, all on one thread.
 * Console messages, broadcasts and log lines go to standard output, a line each.
 */
public class ConsoleServer implements Server {
	private final PrintStream out;
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			out.println(message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};
	private JavaPlugin plugin;

	public ConsoleServer(final PrintStream out) {
		this.out = out;
		Bukkit.setServer(this);
		Logger root = Logger.getLogger("");
		for (Handler handler : root.getHandlers()) {
			root.removeHandler(handler);
		}
		root.addHandler(new Handler() {
			public void publish(LogRecord record) {
				out.println("[" + record.getLoggerName() + "] " + record.getMessage());
				if (record.getThrown() != null) {
					record.getThrown().printStackTrace(out);
				}
			}

			public void flush() {
			}

			public void close() {
			}
		});
	}

	/**
	 * Loads the plug-in of plugin.yml with its data folder under root/plugins, and enables it.
	 */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(File root) throws Exception {
		Map<String, Object> description;
		try (InputStream in = getClass().getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(in);
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(new File(root, "plugins"), (String) description.get("name")));
		for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
			commands.put(name.toLowerCase(), new PluginCommand(name));
		}
		plugin.onEnable();
		return plugin;
	}

	/**
	 * Runs one console line as the console. Returns false for stop, after disabling the plug-in.
	 */
	public boolean dispatch(String line) {
		String[] words = line.trim().split("\\s+");
		String label = words[0].startsWith("/") ? words[0].substring(1) : words[0];
		if (label.equalsIgnoreCase("stop")) {
			plugin.onDisable();
			return false;
		}
		PluginCommand command = commands.get(label.toLowerCase());
		if (command == null) {
			out.println("Unknown command: " + label);
		} else {
			command.execute(console, label, Arrays.copyOfRange(words, 1, words.length));
		}
		return true;
	}

	public void broadcastMessage(String message) {
		out.println(message);
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		server.load(new File(System.getProperty("user.dir")));
		final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread(() -> {
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					lines.add(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		while (true) {
			Thread.sleep(50);
			for (String line = lines.poll(); line != null; line = lines.poll()) {
				if (!server.dispatch(line)) {
					return;
				}
			}
			server.scheduler.tick();
		}
	}
}
