/*
 * Tests TRIGGER by sending System.out into a buffer before each test and restoring it afterwards,
 * then checking what it prints: the Maven command and build progress for a sample project, a
 * Windows batch launch, and the usage message for too few arguments.
 */
package com.utility.trigger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TRIGGERTest {
	private final PrintStream originalOut = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Before
	public void captureOut() {
		// Autoflush makes each println land in the buffer at once, before the assertions read it.
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void restoreOut() {
		System.setOut(originalOut);
	}

	@Test
	public void runBuildsSampleThroughCommandScript() {
		// The braced parameter string must turn into -D flags in the same order, as the expected
		// command line below shows.
		new TRIGGER("{#greeting=hello##maven.install.skip=true#}", "./",
				"src/test/resources/sample").run();
		String printed = out.toString();
		assertTrue(printed, printed.startsWith("MAVEN COMMAND -- "
				+ "mvn clean install -Dgreeting=hello -Dmaven.install.skip=true"
				+ System.lineSeparator()));
		int building = printed.indexOf("Building hello");
		assertTrue(printed, building > 0);
		// The wait message must come after the build output, not merely somewhere in it.
		assertTrue(printed, printed.indexOf("Waiting for next trigger") > building);
	}

	@Test
	public void runOnWindowsStartsBatchFromCommandFolder() {
		String osName = System.getProperty("os.name");
		// The fake Windows name is set only while constructing, so this expectation relies on the
		// constructor reading os.name.
		System.setProperty("os.name", "Windows 10");
		TRIGGER trigger = new TRIGGER("{a=1}", "scripts/", "pom");
		System.setProperty("os.name", osName);
		trigger.run();
		assertTrue(out.toString(), out.toString().contains(
				"COMMAND -- cmd /c start scripts/command.bat pom \"mvn clean install -Da=1\""));
	}

	@Test
	public void mainWithTooFewArgumentsPrintsUsage() {
		TRIGGER.main(new String[] { "pom", "./" });
		assertEquals("Incorrect parameters for JARS." + System.lineSeparator(),
				out.toString());
	}
}
