package de.talritor.ft.plotter;

/**
 * Shared by FTPlotter, which moves in motor steps, and SoftPlotter, which draws image pixels and
 * turns penUp into drawing in white.
 */
public interface PlotterInterface {

	public abstract void moveTo(int toX, int toY);

	public abstract void moveToOrigin();

	public abstract void drawRectangle(int xmin, int ymin, int xmax, int ymax);

	/**
	 * Zeichnet einen Kreis, eine Ellipse oder einen Teil davon.
	 * 
	 * @param x X-Koordinate des Mittelpunkts
	 * @param y Y-Koordinate des Mittelpunkts
	 * @param radiusX X-Radius
	 * @param radiusY Y-Radius
	 * @param startAngle Winkel, bei dem mit dem Zeichnen begonnen werden soll
	 * @param endAngle Winkel, bei dem das Zeichnen aufhoert
	 */
	void drawCircle(double x, double y, int radiusX, int radiusY, int startAngle, int endAngle);

	public abstract void drawTriangle(int x1, int y1, int x2, int y2, int x3, int y3);

	/**
	 * penUpBeforeFirst raises the pen before travelling to the first point; FTPlotter takes a null
	 * numberOfPoints as all points.
	 */
	void drawPolygon(int[] xCoords, int[] yCoords, Integer numberOfPoints, boolean penUpBeforeFirst);

	public abstract void drawPolygon(int[] xCoords, int[] yCoords, Integer numberOfPoints);

	public abstract void setScale(int xmin, int xmax, int ymin, int ymax);

	/**
	 * Initialisiert den Plotter, indem der Stift die Koordinaten solange verringert, bis die 
	 * Endanschlaege erreicht sind. Danach wird der Stift solange in den Zeichenbereich bewegt, bis der 
	 * Endanschlag wieder frei ist. Dadurch ist sichergestellt, dass der Stift die Koordinate (0,0) hat.
	 */
	public abstract void initHome();

	public abstract void penDown();

	public abstract void penUp();

	int getXPos();
	
	int getYPos();
	
	public abstract void drawLine(int x1, int y1, int x2, int y2);

	void drawLine(int x1, int y1, int x2, int y2, boolean penUpBeforeFirst);
	
	/**
	 * FTPlotter stays halted after this until initHome runs.
	 */
	public abstract void forceStop();

}
