/*
 * Draws on a SoftPlotter and checks single pixels of its image: a pen-down line is black, a pen-up
 * line leaves the white background, and a full circle blackens its rim but not its centre. It then
 * checks that a quarter circle ends on the expected side and that getImage writes saved.png.
 */
package de.talritor.ft.plotter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Test;

public class SoftPlotterTest {

	private static final int BLACK = Color.BLACK.getRGB();
	private static final int WHITE = Color.WHITE.getRGB();

	@Test
	public void drawsLinesAndCirclesAndSavesThePicture() throws IOException {
		SoftPlotter plotter = (SoftPlotter) PlotterFactory.getInstance().getSoftPlotter();
		// The same image object is checked after each drawing step, so the plotter draws into this
		// buffer.
		BufferedImage image = plotter.getBufferedImage();
		plotter.drawLine(10, 10, 50, 10);
		// (30, 10) lies midway along the line from x 10 to x 50.
		assertEquals(BLACK, image.getRGB(30, 10));
		plotter.penUp();
		plotter.drawLine(10, 20, 50, 20);
		assertEquals(WHITE, image.getRGB(30, 20));
		plotter.penDown();
		plotter.drawCircle(100, 100, 50, 50, 0, 360);
		// With centre (100, 100) and radius 50, the rim passes through (150, 100) and (50, 100).
		assertEquals(BLACK, image.getRGB(150, 100));
		assertEquals(BLACK, image.getRGB(50, 100));
		assertNotEquals(BLACK, image.getRGB(100, 100));
		// a quarter from 0 to 90 degrees ends on (x, y + radiusY), as on FTPlotter
		plotter.drawCircle(300, 100, 50, 50, 0, 90);
		assertEquals(BLACK, image.getRGB(300, 150));
		// (300, 50) is at y minus the radius, the opposite end of the arc, so it must stay
		// unmarked.
		assertNotEquals(BLACK, image.getRGB(300, 50));

		File saved = new File("saved.png");
		try {
			plotter.getImage();
			assertEquals(BLACK, ImageIO.read(saved).getRGB(150, 100));
		} finally {
			// The file is deleted in finally, so it is removed even when the read-back assertion
			// fails.
			saved.delete();
		}
	}
}
