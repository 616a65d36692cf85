/*
 * Drives the plug-in end to end and checks its answers and the files it leaves on disk. start
 * wipes target/test-server and loads a fresh plug-in. restart builds a new server on the same
 * folder, so files from the earlier start stay. type and ticks both clear the shared output first
 * and return only what their own call printed, and ticks advances the scheduler by hand so that
 * delays can be counted exactly.
 */
package broadcaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.ConsoleServer;
import org.bukkit.command.CommandSender;
import org.junit.Before;
import org.junit.Test;

/**
 * The commands, typed at the stand-in server's console with the plug-in loaded as plugin.yml names it.
 * Every test begins with a first start in an empty folder.
 */
public class StartTest {
	static final File ROOT = new File("target/test-server");
	/**
	 * This is plugins/ plus the name in plugin.yml, which these tests take to be Broadcaster.
	 */
	static final File FOLDER = new File(ROOT, "plugins/Broadcaster");
	final ByteArrayOutputStream output = new ByteArrayOutputStream();
	ConsoleServer server;

	@Before
	public void start() throws Exception {
		if (ROOT.exists()) {
			try (Stream<Path> paths = Files.walk(ROOT.toPath())) {
				// Reverse order deletes each file before its folder, since File.delete fails on a
				// folder that is not empty.
				paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		restart();
	}

	void restart() throws Exception {
		// A new ConsoleServer makes itself Bukkit's server and replaces the root log handlers, so
		// the earlier instance no longer receives anything.
		server = new ConsoleServer(new PrintStream(output, true, "UTF-8"));
		server.load(ROOT);
		// Drops the start-up output, so that tests see only what their own calls print.
		output.reset();
	}

	String type(String line) {
		output.reset();
		server.dispatch(line);
		// Decoding as UTF-8, as the PrintStream encodes, keeps the section sign of the colour
		// codes intact.
		return output.toString(StandardCharsets.UTF_8);
	}

	String ticks(int count) {
		output.reset();
		for (int i = 0; i < count; i++) {
			server.getScheduler().tick();
		}
		return output.toString(StandardCharsets.UTF_8);
	}

	static String read(String name) throws IOException {
		return Files.readString(new File(FOLDER, name).toPath());
	}

	static void write(String name, String text) throws IOException {
		Files.writeString(new File(FOLDER, name).toPath(), text);
	}

	@Test
	public void firstStartCreatesTheFiles() throws IOException {
		assertTrue(read("config.yml").contains("Engine_Mode_0: true"));
		assertTrue(read("~FILES/README.txt").startsWith("You may use this folder"));
		assertTrue(read("~FILES/Info.txt").startsWith("# Configuration Guide"));
		assertEquals("&a1 Message will be sent each time it is executed\n", read("messages1.txt"));
		// split drops the trailing empty string, so four newline-ended lines give 4.
		assertEquals(4, read("messages4.txt").split("\n").length);
		assertEquals("§cThere are no Broadcasters currently running\n", type("bcinfo"));
	}

	@Test
	public void startRunsTheEngineThatConfigNames() throws Exception {
		// The file sets only these keys; reload reads the rest from the bundled config.yml, where
		// Engine_Mode_1 has to be off for engine 2 to win.
		write("config.yml", "Engine_Mode_0: false\nEngine_Mode_2: true\nEngine_Mode_2_Delay: 10\n");
		restart();
		// With a delay of 10, nothing is sent on ticks 1 to 9 and the first run comes on tick 10,
		// sending two lines at once.
		assertEquals("", ticks(9));
		assertEquals("§a2 Messages will be sent each time it is executed\n"
				+ "§b2 Messages will be sent each time it is executed\n", ticks(1));
	}

	@Test
	public void startRecreatesADeletedFileAndKeepsEditedOnes() throws Exception {
		new File(FOLDER, "~FILES/Info.txt").delete();
		write("messages1.txt", "mine\n");
		restart();
		assertTrue(read("~FILES/Info.txt").startsWith("# Configuration Guide"));
		assertEquals("mine\n", read("messages1.txt"));
	}

	@Test
	public void bconTurnsAnEngineOnAndAnotherTakesOver() throws IOException {
		assertEquals("§aTurning on Broadcaster 1...\n§aBroadcaster 1 is now turned on\n", type("bcon1"));
		assertTrue(read("config.yml").contains("Engine_Mode_0: false\nEngine_Mode_1: true\n"));
		// Silence for 119 ticks and a line on the 120th show when engine 1 first fires.
		assertEquals("", ticks(119));
		assertEquals("§a1 Message will be sent each time it is executed\n", ticks(1));
		assertEquals("§aBroadcaster 1 is already turned on\n", type("bcon1"));

		// With another engine running, the answer has no Turning on line, unlike the bcon1 answer
		// given from off.
		assertEquals("§aBroadcaster 3 is now turned on\n", type("bcon3"));
		assertTrue(read("config.yml").contains("Engine_Mode_3: true\n"));
		// Exactly one run of three lines within 120 ticks, with no line from engine 1, shows the
		// old task is gone.
		assertEquals("§a3 Messages will be sent each time it is executed\n"
				+ "§b3 Messages will be sent each time it is executed\n"
				+ "§c3 Messages will be sent each time it is executed\n", ticks(120));
	}

	@Test
	public void switchingEnginesLeavesOnlyTheNewOneOnInConfig() throws IOException {
		// Goes from every engine to every other one, then reads the config back.
		for (char n : "4121314232434".toCharArray()) {
			type("bcon" + n);
			// Splitting on ': true' gives one piece more than the number of matches; a second
			// engine left on would give 2.
			assertEquals(1, read("config.yml").split(": true").length - 1);
		}
		// bcreload rereads config.yml, so the bcinfo answer after it shows the file alone leads
		// back to engine 4.
		type("bcreload");
		assertEquals("§aBroadcaster 4 is currently running\n", type("bcinfo"));
	}

	@Test
	public void bcoffStopsBroadcasting() throws IOException {
		// dispatch strips a leading slash, so /bcon2 runs like bcon2.
		type("/bcon2");
		String answer = type("bcoff");
		assertTrue(answer.startsWith("§cTurning off all Broadcasters...\n"));
		assertTrue(answer.endsWith("§cAll Broadcasters are now turned off\n"));
		assertTrue(read("config.yml").startsWith("Engine_Mode_0: true\nEngine_Mode_1: false\nEngine_Mode_2: false\n"
				+ "Engine_Mode_3: false\nEngine_Mode_4: false\n"));
		// 240 ticks pass with no broadcast, so no task from engine 2 is left.
		assertEquals("", ticks(240));
		assertEquals("§cBroadcaster is already off\n", type("bcoff"));
	}

	@Test
	public void bcinfoTellsWhichEngineRuns() {
		type("bcon4");
		assertEquals("§aBroadcaster 4 is currently running\n", type("bcinfo"));
	}

	@Test
	public void bcreloadRunsTheEditedConfigAndMessages() throws IOException {
		type("bcon1");
		// The config is rewritten under the running engine 1; bcreload has to stop engine 1 and
		// start engine 4 from the new file.
		write("config.yml", "Engine_Mode_0: false\nEngine_Mode_4: true\nEngine_Mode_4_Delay: 5\n");
		write("messages4.txt", "&bone\ntwo\nthree\nfour\n");
		String answer = type("bcreload");
		assertTrue(answer.startsWith("§aBroadcaster reloading...\n"));
		assertTrue(answer.endsWith("§aBroadcaster reloaded!\n"));
		assertEquals("", ticks(4));
		// Engine 4 sends four lines per run, and only the first carries a code, with &b turned
		// into §b.
		assertEquals("§bone\ntwo\nthree\nfour\n", ticks(1));
	}

	@Test
	public void aSenderWithoutThePermissionGetsNoAnswer() throws IOException {
		final List<String> answers = new ArrayList<String>();
		// Unlike the console, this sender answers false to every permission.
		CommandSender player = new CommandSender() {
			public void sendMessage(String message) {
				answers.add(message);
			}

			public boolean hasPermission(String name) {
				return false;
			}
		};
		for (String name : new String[] {"bcinfo", "bcoff", "bcon1", "bcon2", "bcon3", "bcon4", "bcreload"}) {
			server.getPluginCommand(name).execute(player, name, new String[0]);
		}
		assertEquals(new ArrayList<String>(), answers);
		assertTrue(read("config.yml").startsWith("Engine_Mode_0: true\n"));
		assertEquals("", ticks(240));
	}
}
