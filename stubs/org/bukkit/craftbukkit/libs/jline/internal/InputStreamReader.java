package org.bukkit.craftbukkit.libs.jline.internal;

import java.io.InputStream;

/**
 * Stand-in for the reader the server bundles: it hands on to java.io.InputStreamReader.
 */
public class InputStreamReader extends java.io.InputStreamReader {
	public InputStreamReader(InputStream in) {
		super(in);
	}
}
