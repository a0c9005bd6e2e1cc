/*
 * Command-line demo that draws a fixed set of shapes on either plotter and prints where the pen
 * ends up.
 */
package de.talritor.ft.plotter;

import java.io.IOException;

/**
 * Beispiel: zeichnet einige Formen mit dem Soft-Plotter (saved.png) oder dem Kugelplotter.
 */
public class PlotterExample {

	public static void main(String[] args) throws IOException {
		// The single argument must be exactly "soft" or "ft"; anything else prints the usage line
		// and draws nothing.
		if (args.length != 1 || !(args[0].equals("soft") || args[0].equals("ft"))) {
			System.out.println("Aufruf: PlotterExample soft|ft");
			return;
		}
		PlotterFactory factory = PlotterFactory.getInstance();
		PlotterInterface plotter = args[0].equals("soft") ? factory.getSoftPlotter() : factory.getFTPlotter();
		// The plotter is homed before any drawing, so the coordinates below are measured from the
		// home position.
		plotter.initHome();
		plotter.drawLine(5, 5, 25, 5);
		plotter.drawRectangle(5, 10, 20, 20);
		plotter.drawTriangle(25, 10, 35, 10, 30, 20);
		plotter.drawPolygon(new int[] { 40, 50, 55, 45 }, new int[] { 10, 10, 20, 20 }, 4);
		plotter.drawCircle(65, 15, 5, 5, 0, 360);
		plotter.moveToOrigin();
		System.out.println("Stift bei " + plotter.getXPos() + "," + plotter.getYPos());
		// Only the SoftPlotter has getImage, which writes its picture to saved.png.
		if (plotter instanceof SoftPlotter) {
			((SoftPlotter) plotter).getImage();
		}
	}
}
