/*
 * Runs one command in a su shell and returns the shell's exit code, or -1 on any exception.
 */
package app.util;

import android.util.Log;

import java.io.DataOutputStream;

public class RootCommandRunner {

	public static int execRootCommand(String command){
		Process process = null;  
		DataOutputStream os = null;  
		try {  
			process = Runtime.getRuntime().exec("su");  
			os = new DataOutputStream(process.getOutputStream());  
			os.writeBytes(command + "\n");
			// The exit line ends the su shell so that waitFor can return.
			os.writeBytes("exit\n");    
			os.flush();    
			int i = process.waitFor(); 
			Log.d("SystemManager","i:" + i);
			return i;
		} catch (Exception e) {
			Log.d("SystemManager",e.getMessage());
			return -1;
		} finally {  
			try {  
				if (os != null) {  
					os.close();  
				}  
				process.destroy();  
			} catch (Exception e) {}  
		}  
	}
	
}
