/*
 * Runs FanControl against an input script given on standard input and checks the motor commands it
 * prints, in order.
 */
package de.talritor.ft.fan;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FanControlTest {

	/** Runs the fan on the given input script and returns the motor lines it printed. */
	private List<String> motorLines(String script) {
		System.setIn(new ByteArrayInputStream(script.getBytes()));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// Output is captured while the fan runs and restored in finally, so a failing run cannot
		// leave the console redirected.
		System.setOut(new PrintStream(out, true));
		try {
			new FanControl().run();
		} finally {
			System.setOut(console);
		}
		List<String> lines = new ArrayList<String>();
		for (String line : out.toString().split("\\R")) {
			// Only motor and close lines are kept, so other printed lines do not affect the
			// comparison.
			if (line.startsWith("M") || line.startsWith("close"))
				lines.add(line);
		}
		return lines;
	}

	@Test
	public void fanRunsWhileWarmAndStopsOnInputOneOrEscape() {
		// A2 reads 400, 300, 300, 400, 300 and then repeats 300; I1 reads 0 five times, then 1.
		assertEquals(Arrays.asList("M3 2", "M1 0", "M1 2", "M1 2", "M1 0", "M1 2", "close 1"),
				motorLines("A2 400 300 300 400 300\nI1 0 0 0 0 1\n"));
		// Here ESC turns 1 on its third read, so the run ends after only four motor lines.
		assertEquals(Arrays.asList("M3 2", "M1 0", "M1 2", "M1 2", "close 1"),
				motorLines("A2 400 300 300 400 300\nESC 0 0 1\n"));
	}
}
