package broadcaster.broadcast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.libs.jline.internal.InputStreamReader;

public class Broadcaster4 {
 
	public Broadcaster4 plugin;
	static int currentLine;
	/**
	 * Slot indexes: each moves in steps of 4 and resets to its own start, so slot N only holds
	 * indexes that leave remainder N-1 when divided by 4 and no two slots read the same line in
	 * one round.
	 */
	static int currentLine1 = 0;
	static int currentLine2 = 1;
	static int currentLine3 = 2;
	static int currentLine4 = 3;
	/**
	 * Raised when any slot finds a line to send; cleared only through setBCState.
	 */
	static boolean isBroadcasting = false;
 
 
	public static void init(String fileName) throws IOException {
		broadcastMessage1(fileName);
		broadcastMessage2(fileName);
		broadcastMessage3(fileName);
		broadcastMessage4(fileName);
	}
 
	public static void broadcastMessage1(String fileName) throws IOException {
		FileInputStream fs= new FileInputStream(fileName);
 
		BufferedReader br = new BufferedReader(new InputStreamReader(fs));
		// Skips ahead to the zero-based index in currentLine1. Past the end of the file, as when
		// the file was cut short, readLine returns null and the slot goes back to its first line
		// without sending.
		for (int i = 0; i<currentLine1; i++) {
			br.readLine(); 
		}
		String line = br.readLine();
		br.close();
		if (line == null) {
			currentLine1=0;
			return;
		}

		// Each replaceAll swaps one & code for its chat color, and only these nineteen codes are
		// translated. The codes are plain characters to the regex engine, and the color strings
		// carry no &, so the order of these calls does not change the result.
		line=line.replaceAll("&4", ""+ChatColor.DARK_RED);
		line=line.replaceAll("&c", ""+ChatColor.RED);
		line=line.replaceAll("&6", ""+ChatColor.GOLD);
		line=line.replaceAll("&e", ""+ChatColor.YELLOW);
		line=line.replaceAll("&2", ""+ChatColor.DARK_GREEN);
		line=line.replaceAll("&a", ""+ChatColor.GREEN);
		line=line.replaceAll("&9", ""+ChatColor.BLUE);
		line=line.replaceAll("&1", ""+ChatColor.DARK_BLUE);
		line=line.replaceAll("&b", ""+ChatColor.AQUA);
		line=line.replaceAll("&d", ""+ChatColor.LIGHT_PURPLE);
		line=line.replaceAll("&5", ""+ChatColor.DARK_PURPLE);
		line=line.replaceAll("&f", ""+ChatColor.WHITE);
		line=line.replaceAll("&7", ""+ChatColor.GRAY);
		line=line.replaceAll("&8", ""+ChatColor.DARK_GRAY);
		line=line.replaceAll("&0", ""+ChatColor.BLACK);
		line=line.replaceAll("&l", ""+ChatColor.BOLD);
		line=line.replaceAll("&k", ""+ChatColor.MAGIC);
		line=line.replaceAll("&n", ""+ChatColor.UNDERLINE);
		line=line.replaceAll("&r", ""+ChatColor.RESET);
		isBroadcasting = true;
		LineNumberReader lnr = new LineNumberReader(new FileReader(new File(fileName)));
		lnr.skip(Long.MAX_VALUE);
		int lastLine = lnr.getLineNumber();
		lnr.close();
		// Goes back to its first line once the next position would pass the last line. With 6
		// lines it goes 0, then 4, then back to 0.
		if (currentLine1+4 >= lastLine){
			currentLine1=0;
		}
		else {
			currentLine1=currentLine1+4;
		}
		// Reached only when this slot found a line. The broadcast goes out after the index has
		// moved, so the next round already points at this slot's next line.
		Bukkit.getServer().broadcastMessage(line);
	}
	/**
	 * Second slot: the same read, translate, count, advance and send steps, starting at index 1
	 * and falling back to 1.
	 */
	public static void broadcastMessage2(String fileName) throws IOException {
		FileInputStream fs= new FileInputStream(fileName);
 
		BufferedReader br = new BufferedReader(new InputStreamReader(fs));
		for (int i = 0; i<currentLine2; i++) {
			br.readLine();
		}
		
		String line = br.readLine();
		br.close();
		if (line == null) {
			currentLine2=1;
			return;
		}
		
		line=line.replaceAll("&4", ""+ChatColor.DARK_RED);
		line=line.replaceAll("&c", ""+ChatColor.RED);
		line=line.replaceAll("&6", ""+ChatColor.GOLD);
		line=line.replaceAll("&e", ""+ChatColor.YELLOW);
		line=line.replaceAll("&2", ""+ChatColor.DARK_GREEN);
		line=line.replaceAll("&a", ""+ChatColor.GREEN);
		line=line.replaceAll("&9", ""+ChatColor.BLUE);
		line=line.replaceAll("&1", ""+ChatColor.DARK_BLUE);
		line=line.replaceAll("&b", ""+ChatColor.AQUA);
		line=line.replaceAll("&d", ""+ChatColor.LIGHT_PURPLE);
		line=line.replaceAll("&5", ""+ChatColor.DARK_PURPLE);
		line=line.replaceAll("&f", ""+ChatColor.WHITE);
		line=line.replaceAll("&7", ""+ChatColor.GRAY);
		line=line.replaceAll("&8", ""+ChatColor.DARK_GRAY);
		line=line.replaceAll("&0", ""+ChatColor.BLACK);
		line=line.replaceAll("&l", ""+ChatColor.BOLD);
		line=line.replaceAll("&k", ""+ChatColor.MAGIC);
		line=line.replaceAll("&n", ""+ChatColor.UNDERLINE);
		line=line.replaceAll("&r", ""+ChatColor.RESET);
		isBroadcasting = true;
		LineNumberReader lnr = new LineNumberReader(new FileReader(new File(fileName)));
		lnr.skip(Long.MAX_VALUE);
		int lastLine = lnr.getLineNumber();
		lnr.close();
		// Goes back to its first line once the next position would pass the last line. With 8
		// lines it goes 1, 5, then back to 1.
		if (currentLine2+4 >= lastLine){
			currentLine2=1;
		}
		else {
			currentLine2=currentLine2+4;
		}
		Bukkit.getServer().broadcastMessage(line);
	}
	/**
	 * Third slot, starting at and falling back to index 2. With fewer than three lines it finds
	 * nothing and sends nothing.
	 */
	public static void broadcastMessage3(String fileName) throws IOException {
		FileInputStream fs= new FileInputStream(fileName);
 
		BufferedReader br = new BufferedReader(new InputStreamReader(fs));
		for (int i = 0; i<currentLine3; i++) {
			br.readLine();
		}

		String line = br.readLine();
		br.close();
		if (line == null) {
			currentLine3=2;
			return;
		}
		
		line=line.replaceAll("&4", ""+ChatColor.DARK_RED);
		line=line.replaceAll("&c", ""+ChatColor.RED);
		line=line.replaceAll("&6", ""+ChatColor.GOLD);
		line=line.replaceAll("&e", ""+ChatColor.YELLOW);
		line=line.replaceAll("&2", ""+ChatColor.DARK_GREEN);
		line=line.replaceAll("&a", ""+ChatColor.GREEN);
		line=line.replaceAll("&9", ""+ChatColor.BLUE);
		line=line.replaceAll("&1", ""+ChatColor.DARK_BLUE);
		line=line.replaceAll("&b", ""+ChatColor.AQUA);
		line=line.replaceAll("&d", ""+ChatColor.LIGHT_PURPLE);
		line=line.replaceAll("&5", ""+ChatColor.DARK_PURPLE);
		line=line.replaceAll("&f", ""+ChatColor.WHITE);
		line=line.replaceAll("&7", ""+ChatColor.GRAY);
		line=line.replaceAll("&8", ""+ChatColor.DARK_GRAY);
		line=line.replaceAll("&0", ""+ChatColor.BLACK);
		line=line.replaceAll("&l", ""+ChatColor.BOLD);
		line=line.replaceAll("&k", ""+ChatColor.MAGIC);
		line=line.replaceAll("&n", ""+ChatColor.UNDERLINE);
		line=line.replaceAll("&r", ""+ChatColor.RESET);
		isBroadcasting = true;
		LineNumberReader lnr = new LineNumberReader(new FileReader(new File(fileName)));
		lnr.skip(Long.MAX_VALUE);
		int lastLine = lnr.getLineNumber();
		lnr.close();
		// Goes back to its first line once the next position would pass the last line. With 8
		// lines it goes 2, 6, then back to 2.
		if (currentLine3+4 >= lastLine){
			currentLine3=2;
		}
		else {
			currentLine3=currentLine3+4;
		}
		Bukkit.getServer().broadcastMessage(line);
	}
	public static void broadcastMessage4(String fileName) throws IOException {
		FileInputStream fs= new FileInputStream(fileName);
 
		BufferedReader br = new BufferedReader(new InputStreamReader(fs));
		for (int i = 0; i<currentLine4; i++) {
			br.readLine();
		}
		
		String line = br.readLine();
		br.close();
		if (line == null) {
			currentLine4=3;
			return;
		}
		line=line.replaceAll("&4", ""+ChatColor.DARK_RED);
		line=line.replaceAll("&c", ""+ChatColor.RED);
		line=line.replaceAll("&6", ""+ChatColor.GOLD);
		line=line.replaceAll("&e", ""+ChatColor.YELLOW);
		line=line.replaceAll("&2", ""+ChatColor.DARK_GREEN);
		line=line.replaceAll("&a", ""+ChatColor.GREEN);
		line=line.replaceAll("&9", ""+ChatColor.BLUE);
		line=line.replaceAll("&1", ""+ChatColor.DARK_BLUE);
		line=line.replaceAll("&b", ""+ChatColor.AQUA);
		line=line.replaceAll("&d", ""+ChatColor.LIGHT_PURPLE);
		line=line.replaceAll("&5", ""+ChatColor.DARK_PURPLE);
		line=line.replaceAll("&f", ""+ChatColor.WHITE);
		line=line.replaceAll("&7", ""+ChatColor.GRAY);
		line=line.replaceAll("&8", ""+ChatColor.DARK_GRAY);
		line=line.replaceAll("&0", ""+ChatColor.BLACK);
		line=line.replaceAll("&l", ""+ChatColor.BOLD);
		line=line.replaceAll("&k", ""+ChatColor.MAGIC);
		line=line.replaceAll("&n", ""+ChatColor.UNDERLINE);
		line=line.replaceAll("&r", ""+ChatColor.RESET);
		isBroadcasting = true;
		LineNumberReader lnr = new LineNumberReader(new FileReader(new File(fileName)));
		lnr.skip(Long.MAX_VALUE);
		int lastLine = lnr.getLineNumber();
		lnr.close();
		// Goes back to its first line once the next position would pass the last counted line.
		// With 8 lines it goes 3, 7, then back to 3.
		if (currentLine4+4 >= lastLine){
			currentLine4=3;
		}
		else {
			currentLine4=currentLine4+4;
		}
		Bukkit.getServer().broadcastMessage(line);
	}
	
	/**
	 * True once any slot here has found a line, until setBCState clears it.
	 */
	public static boolean getBCState(){
		return isBroadcasting;
	}
	/**
	 * Stores the flag and returns the value it was given.
	 */
	public static boolean setBCState(boolean state){
		isBroadcasting = state;
		return state;
	}
}
