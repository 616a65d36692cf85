/*
 * Makes sure the plugin's data folder holds a ~FILES subfolder with README.txt and Info.txt, plus
 * four messages files, and writes default text into any that are missing. load checks the folder
 * and then each file in a fixed order, and calls the matching create method. Each create method
 * writes its file only if the file does not exist yet, and logs through Start.s. Every path is
 * built from Start.s.getDataFolder(), so Start.s must be set before this class is first touched.
 * The filesCreated flag is static and shared by every caller.
 */
package broadcaster.files;

import broadcaster.Start;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.bukkit.entity.Player;

public class FileCreator {
	Start s;
	static Player p;
	
	/**
	 * These File objects are built once, when the class initializes, so they point at the data
	 * folder Start.s reported at that moment. README and Info live under ~FILES, while the message
	 * files sit directly in the data folder.
	 */
	private static transient File dir1          = new File(Start.s.getDataFolder(), "/~FILES");
	private static transient File readMe1      = new File(Start.s.getDataFolder(), "/~FILES/README.txt");
	private static transient File info1      = new File(Start.s.getDataFolder(), "/~FILES/Info.txt");
	private static transient File messages1	    =new File(Start.s.getDataFolder(), "/messages1.txt");
	private static transient File messages2	    =new File(Start.s.getDataFolder(), "/messages2.txt");
	private static transient File messages3	    =new File(Start.s.getDataFolder(), "/messages3.txt");
	private static transient File messages4	    =new File(Start.s.getDataFolder(), "/messages4.txt");
	/**
	 * Only createDir writes this flag, and it stays false until that method runs.
	 */
	static boolean filesCreated = false;
	
	/**
	 * The instance keeps the passed object, but the static methods below all go through Start.s
	 * instead.
	 */
	public FileCreator(Start s){
		this.s = s;
	}

    /**
     * Returns true when it created something and false when everything already existed. Only the
     * first missing item found is handled per call. For example, if both Info.txt and
     * messages3.txt are gone, one call writes Info.txt and returns true, and a second call is
     * needed to write messages3.txt.
     */
    public static boolean load(){
    	Start.s.logInfo("Loading files");
    	// A missing ~FILES folder is treated as a fresh install, so the folder and all six files
    	// are created in one pass. The create methods skip files that already exist, so message
    	// files left in the data folder are kept.
    	if (!dir1.exists()) {
    		Start.s.logInfo("No files were found.");
    		Start.s.logInfo("Creating a new directory.");
    		Start.s.logInfo("Creating new files.");
    		FileCreator.createDir();
        	FileCreator.createReadMe1();
        	FileCreator.createInfo1();
        	FileCreator.createMessage1();
        	FileCreator.createMessage2();
        	FileCreator.createMessage3();
        	FileCreator.createMessage4();
    		return true;
    	}
    	// The remaining checks run in a fixed order, and each returns right after its single
    	// repair.
    	if(!readMe1.exists()){
    		Start.s.logInfo("/~FILES/README.txt file was not found.");
    		Start.s.logInfo("Creating a new README.txt file.");
    		FileCreator.createReadMe1();
    		return true;
    	}
    	if(!info1.exists()){
    		Start.s.logInfo("/~FILES/Info.txt file was not found.");
    		Start.s.logInfo("Creating a new Info.txt file.");
    		FileCreator.createInfo1();
    		return true;
    	}
    	if(!messages1.exists()){
    		Start.s.logInfo("/messages1.txt file was not found.");
    		Start.s.logInfo("Creating new messages1.txt file.");
    		FileCreator.createMessage1();
    		return true;
    	}
    	if(!messages2.exists()){
    		Start.s.logInfo("/messages2.txt file was not found.");
    		Start.s.logInfo("Creating a new messages2.txt file.");
    		FileCreator.createMessage2();
    		return true;
    	}
    	if(!messages3.exists()){
    		Start.s.logInfo("/messages3.txt file was not found.");
    		Start.s.logInfo("Creating a new messages3.txt file.");
    		FileCreator.createMessage3();
    		return true;
    	}
    	if(!messages4.exists()){
    		Start.s.logInfo("/messages4.txt file was not found.");
    		Start.s.logInfo("Creating a new messages4.txt file.");
    		FileCreator.createMessage4();
    		return true;
    	}
    	// Reached only when the folder and all six files exist.
    	return false;
    	
	}
    
    /**
     * mkdir creates only the last path element, and mkdirs also creates any missing parent, such
     * as the data folder itself. Both return false when the folder already exists.
     */
    public static void createDir(){
		boolean success = new File(Start.s.getDataFolder() + "/~FILES").mkdir();
		if(success == false){
			filesCreated = false;
		}
		success = new File(Start.s.getDataFolder() + "/~FILES").mkdirs();
		if(success == false){
			filesCreated = false;
		}
		Start.s.logInfo("Directory created successfully.");
		filesCreated = true;
    }
    
    /**
     * Writes the README only if it is absent, so an edited copy is never overwritten. The success
     * message is logged even when the file already existed. An IOException is printed to standard
     * error and not passed on, so load still returns true.
     */
    public static void createReadMe1(){
        try {
            	if(!readMe1.exists()){
            		// FileWriter creates or truncates the file and needs ~FILES to exist already.
            		// newLine adds the platform line separator after each line.
            		BufferedWriter writer = new BufferedWriter(new FileWriter(Start.s.getDataFolder() + "/~FILES/README.txt"));
                    writer.write("You may use this folder to drop any other \"messages.txt\" file");
                    writer.newLine();
                    writer.write("that you wish to keep or use later on. Please also feel free to");
                    writer.newLine();
                    writer.write("create any other files as you wish. Plug-in created solely by \"Alex Example\"");
                    writer.newLine();
                    writer.write("Copyrights (c) Sample Works 2011");
                    writer.newLine();
                    // close flushes the buffered text to disk, so the file stays empty until this
                    // call completes.
                    writer.close();                   
            	}
    		Start.s.logInfo("File created successfully.");
            } catch (IOException e) {
                    e.printStackTrace();
            } 
    }
    
    /**
     * Writes a plain-text guide to the config engine modes into ~FILES/Info.txt, with the same
     * exists check, logging and error handling as createReadMe1.
     */
    public static void createInfo1(){
        try {
            	if(!info1.exists()){
            		BufferedWriter writer = new BufferedWriter(new FileWriter(Start.s.getDataFolder() + "/~FILES/Info.txt"));
                    writer.write("# Configuration Guide for the Broadcaster \"config.yml\" file");
                    writer.newLine();
                    writer.write("DO NOT USE THE \"bcon#\" COMMAND IF THERE IS ANOTHER TYPE OF \"bcon#\" ALREADY");
                    writer.newLine();
                    writer.write("ON! EXAMPLE: (Engine 2 is turned on, in-game, /bcoff, /bcon3. This can cause");
                    writer.newLine();
                    writer.write("errors. We HIGHLY suggest you alter the Engine Modes within the \"config.yml\"");
                    writer.newLine();
                    writer.write("file.");
                    writer.newLine();
                    // A line holding a single space serves as a blank separator line in the guide.
                    writer.write(" ");
                    writer.newLine();
                    writer.write(" ");
                    writer.newLine();
                    writer.write("Example of turning on an engine:");
                    writer.newLine();
                    writer.write("\"Engine_Mode_1: false\" If a field is false, then it will not be turned on.");
                    writer.newLine();
                    writer.write("\"Engine_Mode_1_Delay: 120\" The number 120 in this field is the delay time");
                    writer.newLine();
                    writer.write("PLEASE NOTE: The equivalent to 1 second in delay time is 20.");
                    writer.newLine();
                    writer.write(" ");
                    writer.newLine();
                    writer.write("Example of Disabling ALL engines:");
                    writer.newLine();
                    writer.write("\"Engine_Mode_0: false\" Set to \"true\" to disable ALL engines (set others to \"false\")");
                    writer.newLine();
                    writer.write("PLEASE NOTE: Do NOT turn on more than ONE engine mode at a time! this can cause");
                    writer.newLine();
                    writer.write("severe damage to your servers health in performance, not to mention errors.");
                    writer.newLine();
                    writer.write("If the engine mode 0 is set to \"true\", be sure to set the other engines to \"false\"");
                    writer.newLine();
                    writer.write(" ");
                    writer.newLine();
                    writer.write("To edit the messages, please open up the message#.txt that corresponds with the engine");
                    writer.newLine();
                    writer.write("number and mode. You do not have to set the engine delays to 0 if you do not use them.");
                    writer.newLine();
            		writer.close();                   
            	}
    		Start.s.logInfo("File created successfully.");
            	} catch (IOException e) {
                    e.printStackTrace();
            } 
    }
    
    /**
     * The message files share one pattern: messagesN.txt gets N default lines, each starting with
     * & and a letter from a to d. This method writes one line, using the same skip, log and error
     * rules as the README.
     */
    public static void createMessage1(){
        try {
            	if(!messages1.exists()){
            		// The path is the data folder string plus /messages1.txt, which matches the
            		// messages1 field, so the exists check and the write refer to the same file.
            		BufferedWriter writer = new BufferedWriter(new FileWriter(Start.s.getDataFolder() + "/messages1.txt"));
                    writer.write("&a1 Message will be sent each time it is executed");
                    writer.newLine();
            		writer.close();                   
            	}
    		Start.s.logInfo("File created successfully.");
            	} catch (IOException e) {
                    e.printStackTrace();
            } 
    }
    
    /**
     * Writes two default lines, prefixed &a and &b, only when messages2.txt is missing.
     */
    public static void createMessage2(){
        try {
            	if(!messages2.exists()){
            		BufferedWriter writer = new BufferedWriter(new FileWriter(Start.s.getDataFolder() + "/messages2.txt"));
                    writer.write("&a2 Messages will be sent each time it is executed");
                    writer.newLine();
                    writer.write("&b2 Messages will be sent each time it is executed");
                    writer.newLine();
            		writer.close();                   
            	}
    		Start.s.logInfo("File created successfully.");
            	} catch (IOException e) {
                    e.printStackTrace();
            } 
    }
    
    /**
     * Writes three default lines, prefixed &a, &b and &c, only when messages3.txt is missing.
     */
    public static void createMessage3(){
        try {
            	if(!messages3.exists()){
            		BufferedWriter writer = new BufferedWriter(new FileWriter(Start.s.getDataFolder() + "/messages3.txt"));
                    writer.write("&a3 Messages will be sent each time it is executed");
                    writer.newLine();
                    writer.write("&b3 Messages will be sent each time it is executed");
                    writer.newLine();
                    writer.write("&c3 Messages will be sent each time it is executed");
                    writer.newLine();
            		writer.close();                   
            	}
    		Start.s.logInfo("File created successfully.");
            	} catch (IOException e) {
                    e.printStackTrace();
            } 
    }
    
    /**
     * Writes four default lines, prefixed &a to &d, only when messages4.txt is missing.
     */
    public static void createMessage4(){
        try {
            	if(!messages4.exists()){
            		BufferedWriter writer = new BufferedWriter(new FileWriter(Start.s.getDataFolder() + "/messages4.txt"));
                    writer.write("&a4 Messages will be sent each time it is executed");
                    writer.newLine();
                    writer.write("&b4 Messages will be sent each time it is executed");
                    writer.newLine();
                    writer.write("&c4 Messages will be sent each time it is executed");
                    writer.newLine();
                    writer.write("&d4 Messages will be sent each time it is executed");
                    writer.newLine();
            		writer.close();                   
            	}
    		Start.s.logInfo("File created successfully.");
            	} catch (IOException e) {
                    e.printStackTrace();
            } 
    }
    
}
