package broadcaster.broadcast;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.ConsoleServer;
import org.junit.Test;

public class BroadcasterTest {
	final ByteArrayOutputStream output = new ByteArrayOutputStream();
	final ConsoleServer server = new ConsoleServer(new PrintStream(output, true, StandardCharsets.UTF_8));

	static String file(String text) throws IOException {
		File file = File.createTempFile("messages", ".txt");
		file.deleteOnExit();
		Files.writeString(file.toPath(), text);
		return file.getPath();
	}

	String broadcasts() {
		String text = output.toString(StandardCharsets.UTF_8);
		output.reset();
		return text;
	}

	@Test
	public void ampersandCodesBecomeChatColours() throws IOException {
		Broadcaster1.init(file("&4&c&6&e&2&a&9&1&b&d&5&f&7&8&0&l&k&n&r &3\n"));
		assertEquals("§4§c§6§e§2§a§9§1§b§d§5§f§7§8§0§l§k§n§r &3\n", broadcasts());
	}

	/**
	 * Line counts that are not a multiple of the slots: each slot goes back to its first line
	 * once its next position would pass the last line.
	 */
	@Test
	public void eachBroadcasterKeepsRotatingWhateverTheLineCount() throws IOException {
		String three = file("a\nb\nc\n");
		for (int i = 0; i < 4; i++) {
			Broadcaster1.init(three);
		}
		assertEquals("a\nb\nc\na\n", broadcasts());
		for (int i = 0; i < 3; i++) {
			Broadcaster2.init(three);
		}
		assertEquals("a\nb\nc\nb\na\nb\n", broadcasts());
		String four = file("a\nb\nc\nd\n");
		for (int i = 0; i < 3; i++) {
			Broadcaster3.init(four);
		}
		assertEquals("a\nb\nc\nd\nb\nc\na\nb\nc\n", broadcasts());
		String six = file("a\nb\nc\nd\ne\nf\n");
		for (int i = 0; i < 3; i++) {
			Broadcaster4.init(six);
		}
		assertEquals("a\nb\nc\nd\ne\nf\nc\nd\na\nb\nc\nd\n", broadcasts());
		// The file cut short under a running engine: a slot past its end goes back to its first line.
		Files.writeString(new File(six).toPath(), "a\nb\nc\nd\n");
		Broadcaster4.init(six);
		Broadcaster4.init(six);
		assertEquals("c\nd\na\nb\nc\nd\n", broadcasts());
	}
}
