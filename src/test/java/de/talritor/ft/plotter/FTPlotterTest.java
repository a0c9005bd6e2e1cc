package de.talritor.ft.plotter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;

import ftcomputing.robo.JavaFish;

public class FTPlotterTest {

	// Endtaster: 1 = frei, 0 = gedrueckt; lets each of initHome's loops end after a step or two
	private static final String SWITCHES = "I7 1 0 0 1\nI8 1 0 1\n";
	private static final PrintStream CONSOLE = System.out;
	private ByteArrayOutputStream out = new ByteArrayOutputStream();

	/** A plotter on the stand-in with the given input script; what it writes goes to out. */
	private FTPlotter plotter(String script) {
		System.setIn(new ByteArrayInputStream(script.getBytes()));
		JavaFish ft = new JavaFish();
		System.setOut(new PrintStream(out, true));
		return new FTPlotter(ft.jrOpenInterfaceUSB(0, 0), ft);
	}

	private String lastLine() {
		String[] lines = out.toString().split("\\R");
		return lines[lines.length - 1];
	}

	private static String position(FTPlotter plotter) {
		return plotter.getXPos() + "," + plotter.getYPos();
	}

	@After
	public void restoreConsole() {
		System.setOut(CONSOLE);
	}

	@Test
	public void initHomeRunsToTheSwitchesAndEndsAtZero() {
		FTPlotter plotter = plotter(SWITCHES);
		plotter.moveTo(2, 1);
		plotter.initHome();
		assertEquals("0,0", position(plotter));
		assertEquals("motors 0", lastLine());
	}

	@Test
	public void movesLandExactlyOnTheScaledTarget() {
		FTPlotter plotter = plotter("");
		plotter.moveTo(2, 1);
		assertEquals("2,1", position(plotter));
		plotter.moveToOrigin();
		assertEquals("0,0", position(plotter));
		// 680 / 68 and 500 / 50 steps a unit, origin one unit in
		plotter.setScale(-1, 67, -1, 49);
		plotter.moveTo(0, 0);
		assertEquals("10,10", position(plotter));
		// a range wider than the plotter: half a step a unit, origin 8 and 4 units in
		plotter.setScale(-8, 1352, -4, 996);
		plotter.moveTo(0, 0);
		assertEquals("4,2", position(plotter));
		try {
			plotter.setScale(10, 0, 10, 0);
			fail("both axes reversed");
		} catch (RuntimeException expected) {
		}
	}

	@Test(timeout = 20000)
	public void shapesCloseOnTheirStartAndLiftThePen() {
		FTPlotter plotter = plotter("");
		plotter.drawRectangle(0, 0, 2, 2);
		assertEquals("0,0", position(plotter));
		assertEquals("motors 0", lastLine());
		try {
			plotter.drawPolygon(null, new int[] { 0 }, 1);
			fail("no x coordinates");
		} catch (IllegalArgumentException expected) {
		}
		int[] xs = { 0, 2, 2 };
		int[] ys = { 0, 0, 2 };
		out.reset();
		plotter.drawPolygon(xs, ys, 3, true);
		String allPoints = out.toString();
		out.reset();
		plotter.drawPolygon(xs, ys, null);
		assertEquals(allPoints, out.toString());
		plotter.drawCircle(0, 0, 2, 2, 0, 90);
		assertEquals("0,2", position(plotter));
		assertEquals("motors 0", lastLine());
		// from 90 back to 0 degrees, with the pen down, and a single angle ends
		out.reset();
		plotter.drawCircle(0, 0, 2, 2, 90, 0);
		assertEquals("2,0", position(plotter));
		assertTrue(out.toString().contains("motors " + (64 + 42)));
		plotter.drawCircle(0, 0, 2, 2, 90, 90);
		assertEquals("0,2", position(plotter));
	}

	@Test
	public void forceStopHaltsUntilInitHome() {
		FTPlotter plotter = plotter(SWITCHES);
		plotter.forceStop();
		assertEquals("motors 0", lastLine());
		out.reset();
		plotter.drawLine(0, 0, 2, 2);
		assertEquals("", out.toString());
		plotter.initHome();
		plotter.moveTo(1, 0);
		assertEquals("1,0", position(plotter));
	}
}
