/*
 * Wires the commands to this instance and keeps either one repeating broadcast task or none.
 * onEnable registers an executor for each command and then calls reload, which hands off to engine
 * or noEngine. engine cancels every task of the plug-in before it schedules one that calls the
 * chosen Broadcaster's init with that engine's message file.
 */
package broadcaster;

import broadcaster.broadcast.Broadcaster1;
import broadcaster.broadcast.Broadcaster2;
import broadcaster.broadcast.Broadcaster3;
import broadcaster.broadcast.Broadcaster4;
import broadcaster.cmd.BroadcastInfo;
import broadcaster.cmd.BroadcastOff;
import broadcaster.cmd.BroadcastOn1;
import broadcaster.cmd.BroadcastOn2;
import broadcaster.cmd.BroadcastOn3;
import broadcaster.cmd.BroadcastOn4;
import broadcaster.cmd.BroadcastReload;
import broadcaster.files.FileCreator;

import java.io.File;
import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class. Engine N broadcasts the lines of messagesN.txt, N at a time, every
 * Engine_Mode_N_Delay ticks; engine 0 means none runs. Only one engine runs at a time.
 */
public class Start extends JavaPlugin {
	public static Start s;
	/**
	 * setEngine writes all five flags together, so after any call to it exactly one of them is
	 * true.
	 */
	public boolean isEngine0 = true;
	public boolean isEngine1 = false;
	public boolean isEngine2 = false;
	public boolean isEngine3 = false;
	public boolean isEngine4 = false;

	public void onEnable() {
		// FileCreator's static fields read s when the class is first loaded.
		s = this;
		saveDefaultConfig();
		FileCreator.load();
		getCommand("bcinfo").setExecutor(new BroadcastInfo(this));
		getCommand("bcoff").setExecutor(new BroadcastOff(this));
		getCommand("bcon1").setExecutor(new BroadcastOn1(this));
		getCommand("bcon2").setExecutor(new BroadcastOn2(this));
		getCommand("bcon3").setExecutor(new BroadcastOn3(this));
		getCommand("bcon4").setExecutor(new BroadcastOn4(this));
		getCommand("bcreload").setExecutor(new BroadcastReload(this));
		reload();
	}

	public void logInfo(String message) {
		getLogger().info(message);
	}

	/**
	 * Reads config.yml again and runs the first engine it turns on, unless Engine_Mode_0 is true.
	 */
	public void reload() {
		reloadConfig();
		FileCreator.load();
		// When Engine_Mode_0 is false, the lowest mode that is set wins: with modes 2 and 4 both
		// true, n reaches 2, engine 2 starts and mode 4 is never checked.
		for (int n = 1; n <= 4 && !getConfig().getBoolean("Engine_Mode_0"); n++) {
			if (getConfig().getBoolean("Engine_Mode_" + n)) {
				engine(n);
				return;
			}
		}
		noEngine();
	}

	public void noEngine() {
		// engine keeps no task id, so cancelling all of the plug-in's tasks is what stops a former
		// engine's task.
		getServer().getScheduler().cancelTasks(this);
		setEngine(0);
	}

	public void engine1() {
		engine(1);
	}

	public void engine2() {
		engine(2);
	}

	public void engine3() {
		engine(3);
	}

	public void engine4() {
		engine(4);
	}

	private void setEngine(int n) {
		isEngine0 = n == 0;
		isEngine1 = n == 1;
		isEngine2 = n == 2;
		isEngine3 = n == 3;
		isEngine4 = n == 4;
	}

	private void engine(final int n) {
		// Cancels before scheduling, so a switch from engine 1 to engine 3 leaves a single task.
		noEngine();
		setEngine(n);
		final String fileName = new File(getDataFolder(), "messages" + n + ".txt").getPath();
		// The same value is both the first wait and the period, so a delay of 120 broadcasts at
		// tick 120, then at tick 240, and so on.
		long delay = getConfig().getInt("Engine_Mode_" + n + "_Delay");
		getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			public void run() {
				try {
					if (n == 1) {
						Broadcaster1.init(fileName);
					} else if (n == 2) {
						Broadcaster2.init(fileName);
					} else if (n == 3) {
						Broadcaster3.init(fileName);
					} else {
						Broadcaster4.init(fileName);
					}
				} catch (IOException e) {
					// A failed read is logged and the task stays scheduled, so the next run reads
					// the file again.
					logInfo("Could not broadcast " + fileName + ": " + e);
				}
			}
		}, delay, delay);
	}
}
