/*
 * Checks FileManager's marker tests: ++broad1 counts only when followed by a space, the slot 1
 * marker does not satisfy the slot 2 check, and a deleted file makes the check throw IOException.
 */
package broadcaster.files;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.Test;

public class FileManagerTest {
	@Test
	public void aMarkerCountsOnlyWithItsTrailingSpace() throws IOException {
		File file = File.createTempFile("messages", ".txt");
		file.deleteOnExit();
		FileManager manager = new FileManager();
		assertTrue(manager.isBroadcast1Line(file, "hello ++broad1 world"));
		assertFalse(manager.isBroadcast1Line(file, "hello ++broad1"));
		assertFalse(manager.isBroadcast2Line(file, "++broad1 world"));
		file.delete();
		assertThrows(IOException.class, () -> manager.isBroadcast1Line(file, "++broad1 world"));
	}
}
