package de.talritor.ft;

import ftcomputing.robo.JavaFish;

/**
 * Basis der Klassen, die ein geoeffnetes Interface ansteuern.
 */
public class FTObject {

	// Handle des geoeffneten Interfaces
	protected int iHandle;
	protected JavaFish ft;

	/**
	 * @param iHandle Handle des geoeffneten Interfaces
	 * @param ft Ein Objekt der Klasse JavaFish
	 */
	public FTObject(int iHandle, JavaFish ft) {
		this.iHandle = iHandle;
		this.ft = ft;
	}
}
