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

/**
 * Sends the lines of one text file in rotation across two interleaved slots: slot 1 takes lines
 * 0, 2, 4 and slot 2 takes 1, 3, 5. The positions are static fields, so every caller shares one
 * rotation.
 */
public class Broadcaster2 {
	 
	
	public Broadcaster2 plugin;
	static int currentLine1 = 0;
	static int currentLine2 = 1;
	static boolean isBroadcasting = false;
 
 
	/**
	 * Sends two consecutive lines, one per slot. Each call reopens and rescans the file.
	 */
	public static void init(String fileName) throws IOException {
		broadcastMessage1(fileName);
		broadcastMessage2(fileName);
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
		
		// Turns ampersand codes into chat colors. replaceAll takes a regex, but these
		// two-character codes contain no metacharacters.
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
		// Reads to the end so getLineNumber counts line terminators. A last line with no trailing
		// newline is not counted.
		lnr.skip(Long.MAX_VALUE);
		int lastLine = lnr.getLineNumber();
		lnr.close();
		// Goes back to its first line once the next position would pass the last line. With 3
		// lines it goes 0, then 2, then back to 0.
		if (currentLine1+2 >= lastLine){
			currentLine1=0;
		}
		else {
			currentLine1=currentLine1+2;
		}
		// The line was read before the counter moved, so this sends the old index.
		Bukkit.getServer().broadcastMessage(line);
	}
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
		// Goes back to its first line once the next position would pass the last line. With 4
		// lines it goes 1, 3, then back to 1.
		if (currentLine2+2 >= lastLine){
			currentLine2=1;
		}
		else {
			currentLine2=currentLine2+2;
		}
		Bukkit.getServer().broadcastMessage(line);
	}
	
	public static boolean getBCState(){
		return isBroadcasting;
	}
	/**
	 * Returns the value it was given, not the earlier state.
	 */
	public static boolean setBCState(boolean state){
		isBroadcasting = state;
		return state;
	}
}
