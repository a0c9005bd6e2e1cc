/*
 * Draws the plotter interface's shapes with Java2D, on its own 680x500 ARGB image or on a
 * Graphics2D passed in, using coordinates as given. Movement, homing, scaling and stopping do
 * nothing and positions read 0, so no state is kept beyond the graphics; pen up and down just
 * switch colour between white and black.
 */
package de.talritor.ft.plotter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class SoftPlotter implements PlotterInterface {
	
	Graphics2D graphics = null;
	BufferedImage bufferedImage = null;
	
	public Graphics2D getGraphics() {
		return graphics;
	}
	public SoftPlotter() {
		bufferedImage = new BufferedImage(680, 500, BufferedImage.TYPE_INT_ARGB);
		graphics = bufferedImage.createGraphics();
		// setBackground affects only later clearRect calls; a new ARGB image starts fully
		// transparent, not white.
		graphics.setBackground(Color.WHITE);
		graphics.setColor(Color.BLACK);
	}
	public SoftPlotter(Graphics2D g) {
		graphics = g;
		graphics.setBackground(Color.WHITE);
		graphics.setColor(Color.BLACK);
	}
	public BufferedImage getBufferedImage() {
		return bufferedImage;
	}

	protected void setGraphics(Graphics2D graphics) {
		this.graphics = graphics;
	}

	public void drawCircle(double x, double y, int radiusX, int radiusY,
			int startAngle, int endAngle) {
		// drawArc takes the bounding box and the arc's extent; its angles turn the other way
		// round, so they are negated to run from startAngle to endAngle as in FTPlotter.
		graphics.drawArc((int) x - radiusX, (int) y - radiusY, 2 * radiusX, 2 * radiusY,
				-startAngle, startAngle - endAngle);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		graphics.drawLine(x1, y1, x2, y2);
		
	}

	public void drawLine(int x1, int y1, int x2, int y2,
			boolean penUpBeforeFirst) {
		// penUpBeforeFirst is ignored; the line is drawn in the current colour.
		graphics.drawLine(x1, y1, x2, y2);	
	}

	public void drawPolygon(int[] xCoords, int[] yCoords,
			Integer numberOfPoints, boolean penUpBeforeFirst) {
		// numberOfPoints is unboxed here, so null throws NullPointerException, whereas FTPlotter
		// falls back to the array length.
		graphics.drawPolygon(xCoords, yCoords, 
				numberOfPoints);
	}

	public void drawPolygon(int[] xCoords, int[] yCoords,
			Integer numberOfPoints) {
		graphics.drawPolygon(xCoords, yCoords, numberOfPoints);
	}

	public void drawRectangle(int xmin, int ymin, int xmax, int ymax) {
		// drawRect erwartet Breite und Hoehe
		graphics.drawRect(xmin,ymin,xmax - xmin,ymax - ymin);
	}

	public void drawTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
		graphics.drawLine(x1, y1, x2, y2);
		graphics.drawLine(x2, y2, x3, y3);
		graphics.drawLine(x3, y3, x1, y1);	
	}

	public void forceStop() {
		
	}

	public int getXPos() {
		return 0;
	}

	public int getYPos() {
		return 0;
	}

	public void initHome() {
	}

	public void moveTo(int toX, int toY) {
	}

	public void moveToOrigin() {
	}

	public void penDown() {
		graphics.setColor(Color.BLACK);
	}

	public void penUp() {
		// Lines drawn after penUp are painted white, so they stay invisible on white but still
		// cover earlier black strokes.
		graphics.setColor(Color.WHITE);
	}

	public void setScale(int xmin, int xmax, int ymin, int ymax) {
	}
	
	public void getImage() throws IOException{
		// Overwrites saved.png in the working directory; after the Graphics2D constructor
		// bufferedImage is null, and ImageIO.write throws IllegalArgumentException for a null
		// image.
		File outputfile = new File("saved.png");
		ImageIO.write(getBufferedImage(), "png", outputfile);
	}
}
