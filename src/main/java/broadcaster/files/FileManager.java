/*
 * Holds four marker strings and helpers that test whether a given line contains one of them.
 * readLine opens a file and returns its first line, or null when the file is empty.
 */
package broadcaster.files;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class FileManager {
	String broadcaster1 = "++broad1 ";
	String broadcaster2 = "++broad2 ";
	String broadcaster3 = "++broad3 ";
	String broadcaster4 = "++broad4 ";
	
	boolean containsLine = false;
	
	public FileManager(){
		
	}
	
	public void FileReader() {
		  		
	}
	
	/**
	 * Each isBroadcastN check first opens the file through readLine, which throws if the file
	 * cannot be read. It then tests the line argument for the marker ++broadN with its trailing
	 * space.
	 */
	public boolean isBroadcast1Line(File fileName, String line) throws IOException{
		readLine(fileName, line);
		if (line.contains(broadcaster1)){
		return true;
		}
		return false;
	}
	
	public boolean isBroadcast2Line(File fileName, String line) throws IOException{
		readLine(fileName, line);
		if (line.contains(broadcaster2)){
		return true;
		}
		return false;
	}
	
	public boolean isBroadcast3Line(File fileName, String line) throws IOException{
		readLine(fileName, line);
		if (line.contains(broadcaster3)){
		return true;
		}
		return false;
	}
	
	public boolean isBroadcast4Line(File fileName, String line) throws IOException{
		readLine(fileName, line);
		if (line.contains(broadcaster4)){
		return true;
		}
		return false;
	}
	
	/**
	 * The finally block closes the reader both on return and when readLine throws.
	 */
	public String readLine(File file, String line) throws IOException{
		BufferedReader br = new BufferedReader(
				new FileReader(file));
		try {
			if((line = br.readLine()) != null){
				return line;
			} else return null;
		} finally {
			br.close();
		}
	}
	
	public String setLine(){
		return null;
	}
}
