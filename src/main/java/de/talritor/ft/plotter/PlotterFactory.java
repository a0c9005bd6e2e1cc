/*
 * Lazily creates one shared factory, which opens the first USB interface once and keeps a single
 * FTPlotter on it, while each getSoftPlotter call builds a new SoftPlotter.
 */
package de.talritor.ft.plotter;

import ftcomputing.robo.JavaFish;

public class PlotterFactory {
	
	private static PlotterFactory instance = null;
	private PlotterInterface ftPlotter = null;
	
	public static PlotterFactory getInstance(){
		if(instance == null){
			instance = new PlotterFactory();
		}
		return instance;
	}

	public PlotterInterface getFTPlotter() {
		if(ftPlotter == null){
			JavaFish ft = new JavaFish();
			int iHandle = ft.jrOpenInterfaceUSB(0, 0);
			ftPlotter = new FTPlotter(iHandle, ft);
		}
		return ftPlotter;
	}

	public PlotterInterface getSoftPlotter() {
		return new SoftPlotter();
	}
	
}
