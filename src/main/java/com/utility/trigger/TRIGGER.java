/*
 * Starts Maven builds from command-line arguments: main takes a POM path, a script directory
 * prefix and one or more argument strings, and starts one thread per argument string, 15 seconds
 * apart. Each thread turns its string into -D options on "mvn clean install" and passes the POM
 * path and that command to command.bat on Windows or to command.sh elsewhere.
 */
package com.utility.trigger;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class TRIGGER extends Thread {
	private String argumentForMaven, targetForCommandExecutible,
			targetForPOMFile;
	private String OS_NAME;

	public TRIGGER(String argument, String targetCommand, String targetPOM) {
		this.argumentForMaven = argument;
		this.targetForCommandExecutible = targetCommand;
		this.targetForPOMFile = targetPOM;
		OS_NAME = System.getProperty("os.name");

	}

	@Override
	public void run() {
		try {

			String argument = argumentForMaven;
			argument = argument.replace("{", "");
			argument = argument.replace("}", "");

			// Braces are removed first, so "{a=1#b=2}" becomes "mvn clean install -Da=1 -Db=2";
			// empty pieces, as from "##", add nothing.
			String keyvalues[] = argument.split("#");

			String mavenCommand = "mvn clean install";

			for (String keyvalue : keyvalues) {
				if (!keyvalue.isEmpty()) {
					mavenCommand += (" -D" + keyvalue);
				}
			}

			System.out.println("MAVEN COMMAND -- " + mavenCommand);

			if (OS_NAME.toLowerCase().contains("window")) {
				// The script directory is joined directly to the script name, so it must end with
				// a path separator.
				String cmd = "cmd /c start " + targetForCommandExecutible
						+ "command.bat " + targetForPOMFile
						+ " " + "\"" + mavenCommand + "\"";

				System.out.println("COMMAND -- " + cmd);

				Runtime.getRuntime().exec(cmd);
			} else {
				try {

					ProcessBuilder pb = new ProcessBuilder(
							targetForCommandExecutible + "command.sh",
							targetForPOMFile, mavenCommand);
					pb.redirectErrorStream(true);
					Process p = pb.start();

					BufferedReader br = new BufferedReader(
							new InputStreamReader(p.getInputStream()));
					String line = null;
					// Reading until end of stream holds this thread until the script's combined
					// output closes.
					while ((line = br.readLine()) != null) {
						System.out.println(line);
					}
					br.close();
				} catch (Exception e) {
					System.out.println("Error exec -- " + e.getMessage());
				}

			}

			System.out.println("Waiting for next trigger.......");
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}

	public static void main(String args[]) {
		try {
			if (args.length < 3) {
				throw new Exception("Incorrect parameters for JARS.");
			}

			String target_pom = args[0].trim();
			String target_command = args[1].trim();
			// arg2 onwards will be considered for arguments listing.

			for (int i = 2; i < args.length; i++) {
				// The pause comes before each start, the first included.
				Thread.sleep(15000);
				new TRIGGER(args[i], target_command, target_pom).start();
			}

		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}
}
