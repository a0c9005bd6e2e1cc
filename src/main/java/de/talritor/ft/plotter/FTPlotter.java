package de.talritor.ft.plotter;

import de.talritor.ft.FTObject;

import ftcomputing.robo.JavaFish;

/**
 * Diese Klasse steuert den Kugelplotter an.
 *
 */
public class FTPlotter extends FTObject implements PlotterInterface{

	/**
	 * Each value is a whole word for jrSetMotors; pen (0 or 64) is added to every word so the pen
	 * keeps its state while stepping.
	 */
	private static int motsLLL = 21;
	private static int motsLLR = 37;
	private static int motsLRL = 25;
	private static int motsLRR = 41;
	private static int motsRLL = 22;
	private static int motsRLR = 38;
	private static int motsRRL = 26;
	private static int motsRRR = 42;
	private static int motsPEN = 64;
	/**
	 * Pause after each motor word written during a step.
	 */
	private static int sleep = 14;

	// Aktuelle Position des Stiftes
	private int xPos;
	/**
	 * Position in motor steps, changed by every step method; initHome sets it to 0 at the limit
	 * switches.
	 */
	private int yPos;

	// 0: Pen oben 64: Pen unten
	private int pen = 0; // Default: Pen oben

	// Dimension des Plotters
	private int xMax = 680;
	private int yMax = 500;
	
	// Nullpunkt (0,0)
	private double XHome = 0;
	private double YHome = 0;

	// Skalierung, wird in moveTo mit den Zielkoordinaten multipliziert
	private double XScale = 1;
	private double YScale = 1;
	
	/**
	 * Cleared by forceStop; isRun() then ends the loops in Strich and initHome, and penUp and
	 * penDown do nothing.
	 */
	private boolean enabled = false;

	/**
	 * Diese Klasse steuert den Kugelplotter an.
	 * @param iHandle Handle des geoeffneten Interfaces
	 * @param ft Ein Objekt der Klasse JavaFish
	 */
	public FTPlotter(int iHandle, JavaFish ft) {
		super(iHandle, ft);
		enabled = true;
	}

	/* (non-Javadoc)
	 * @see de.talritor.ft.plotter.PlotterInterface#moveTo(int, int)
	 */
	public void moveTo(int toX, int toY) {
		// Converts the target to a relative step count, e.g. XHome 0, XScale 1, toX 10 and xPos 4
		// give 6 steps in x.
		Strich((int) Math.round(XHome + XScale * toX) - xPos, (int) Math.round(YHome + YScale * toY) - yPos);
	}

	/* (non-Javadoc)
	 * @see de.talritor.ft.plotter.PlotterInterface#moveToOrigin()
	 */
	public void moveToOrigin(){
		moveTo(0,0);
	}

	/* (non-Javadoc)
	 * @see de.talritor.ft.plotter.PlotterInterface#drawRectangle(int, int, int, int)
	 */
	public void drawRectangle(int xmin, int ymin, int xmax, int ymax){
		moveTo(xmin, ymin);
		penDown();
		moveTo(xmin, ymax);
		moveTo(xmax, ymax);
		moveTo(xmax, ymin);
		moveTo(xmin, ymin);
		penUp();
	}

	/* (non-Javadoc)
	 * @see de.talritor.ft.plotter.PlotterInterface#drawCircle(double, double, int, int, int, int)
	 */
    public void drawCircle(double x, double y, int radiusX, int radiusY,int startAngle, int endAngle ){

        radiusX = Math.abs(radiusX);
        radiusY = Math.abs(radiusY);
        double xa = x;
        double ya = y;

        // Angles are degrees: atan(1) is pi/4, so atan(1)*a/45 equals a*pi/180.
        x = xa + radiusX * Math.cos(Math.atan(1) * startAngle / 45);
        y = ya + radiusY * Math.sin(Math.atan(1) * startAngle / 45);
        moveTo((int)x,(int)y);
        
        // The angle step in degrees shrinks as the radii grow, but stays at least 1; radii 50 and
        // 50 at scale 1 give 800/140 = 5. It is negative when endAngle lies below startAngle.
        int ws = (endAngle < startAngle ? -1 : 1) * Math.max(1, (int) (800/(radiusX * XScale + radiusY * YScale + 40)));

        for(int w = startAngle; (w - endAngle) * ws <= 0;w = w + ws){
            x = xa + radiusX * Math.cos(Math.atan(1) * w / 45);
            y = ya + radiusY * Math.sin(Math.atan(1) * w / 45);
            if(pen == 0)
				penDown();
            moveTo((int)x,(int)y);
        }
        // The last loop angle can fall short of endAngle, so the end point is drawn separately.
        x = xa + radiusX * Math.cos(Math.atan(1) * endAngle / 45);
        y = ya + radiusY * Math.sin(Math.atan(1) * endAngle / 45);
        moveTo((int)x,(int)y);
        penUp();
    }
    
	/* (non-Javadoc)
	 * @see de.talritor.ft.plotter.PlotterInterface#setScale(int, int, int, int)
	 */
	public void setScale(int xmin, int xmax, int ymin, int ymax){
		if(xmax < xmin && ymax < ymin)
			throw new RuntimeException("Unusable values for new axis.");
		XScale = (double) xMax / (xmax - xmin);
		YScale = (double) yMax / (ymax - ymin);
		XHome = - xmin * XScale;
		YHome = - ymin * YScale;
	}
 
	/* (non-Javadoc)
	 * @see de.talritor.ft.plotter.PlotterInterface#initHome()
	 */
	public void initHome() {
		
		// Stift diagonal in Richtung der Anschlaege fahren
		enabled = true;
		// solange kein Endtaster erreicht ist und nicht gestoppt wurde
		do {
			// Order matters: both axes run until input 7 or 8 stops reading 1, then each axis runs
			// into its switch and backs off until it opens, so (0,0) is where the switch releases.
			XMinusSchritt();
			YMinusSchritt();			
		} while (ft.jrGetInput(iHandle, 7) == 1 && ft.jrGetInput(iHandle, 8) == 1 && isRun()); // solange true
		// X zum anschlag
		do { XMinusSchritt();
		} while (ft.jrGetInput(iHandle, 7) == 1 && isRun()); // solange true
		
		// X vom Anschlag weg
		do {XPlusSchritt();JavaFish.sleep(sleep);
		} while (ft.jrGetInput(iHandle, 7) == 0 && isRun()); // solange false
		// Y zum anschlag
		do {YMinusSchritt();JavaFish.sleep(sleep);
		} while (ft.jrGetInput(iHandle, 8) == 1 && isRun());
		
		// Y vom Anschlag weg
		do {YPlusSchritt();JavaFish.sleep(sleep);
		} while (ft.jrGetInput(iHandle, 8) == 0 && isRun()); // solange false

		// Homing also drops any offset set by setScale; XScale and YScale are kept.
		YHome = 0;
		XHome = 0;
		
		xPos = 0;
		yPos = 0;

		// Writing 0 drops every output, including the pen word; the pen field keeps its value.
		ft.jrSetMotors(iHandle, 0);
	}

	/**
	 * Zeichnet eine Linie relativ zur aktuellen Position mit Bresenham
	 * @param xr Anzahl der Schritte in x-Richtung 
	 * @param yr Anzahl der Schritte in y-Richtung
	 */
	private void Strich(int xr, int yr) {
		// d is the offset from the ideal line; each pass takes the x, y or diagonal move that
		// keeps it closest to zero. Example xr 2, yr 1: diagonal (d -1), then x (d 0), done after
		// two moves.
		int nx = 0;
		int ny = 0;
		int d = 0;
		int dx = Math.abs(xr);
		int dy = Math.abs(yr);
		
		// A 0,0 move does nothing; clearing enabled stops mid-line with xPos and yPos at the last
		// step made.
		while ((nx != dx || ny != dy ) && isRun()) {
			if (Math.abs(d + dy) < Math.abs(d + dy - dx)) {
				if (xr > 0)
					XPlusSchritt();
				else
					XMinusSchritt();
				nx++;
				d = d+dy;
			}
			else if (Math.abs(d - dx) < Math.abs(d + dy - dx)) {
				if (yr > 0)
					YPlusSchritt();
				else
					YMinusSchritt();
				ny++;
				d = d-dx;
			}
			else {
	 			if (xr > 0) {
					if (yr > 0)
						XpYpDiagonale();
					else
						XpYmDiagonale();
				}
				else {
					if (yr > 0)
						XmYpDiagonale();
					else
						XmYmDiagonale();
				}
				nx++;	
				ny++;	
				d = d+dy-dx;
			} 
		}
	}

	public void XMinusSchritt() {
		xPos--;
		ft.jrSetMotors(iHandle, motsRLR + pen);
		JavaFish.sleep(sleep);
		ft.jrSetMotors(iHandle, motsLLR + pen);
		JavaFish.sleep(sleep);
		ft.jrSetMotors(iHandle, motsLRR + pen);
		JavaFish.sleep(sleep);
		ft.jrSetMotors(iHandle, motsRRR + pen);
		JavaFish.sleep(sleep);
	}

	public void XPlusSchritt() {
		xPos++;
		ft.jrSetMotors(iHandle, motsLRR + pen);
		JavaFish.sleep(sleep);
		ft.jrSetMotors(iHandle, motsLLR + pen);
		JavaFish.sleep(sleep);
		ft.jrSetMotors(iHandle, motsRLR + pen);
		JavaFish.sleep(sleep);
		ft.jrSetMotors(iHandle, motsRRR + pen);
		JavaFish.sleep(sleep);
	}

	public void YPlusSchritt() {
		yPos++;
		ft.jrSetMotors(iHandle, motsLRR + pen);
		JavaFish.sleep(sleep);
		ft.jrSetMotors(iHandle, motsLRL + pen);
		JavaFish.sleep(sleep);
		ft.jrSetMotors(iHandle, motsRRL + pen);
		JavaFish.sleep(sleep);
		ft.jrSetMotors(iHandle, motsRRR + pen);
		JavaFish.sleep(sleep);
	}

	public void YMinusSchritt() {		
		yPos--;
		ft.jrSetMotors(iHandle, motsRRL + pen);
		JavaFish.sleep(sleep);
		ft.jrSetMotors(iHandle, motsLRL + pen);
		JavaFish.sleep(sleep);
		ft.jrSetMotors(iHandle, motsLRR + pen);
		JavaFish.sleep(sleep);
		ft.jrSetMotors(iHandle, motsRRR + pen);
		JavaFish.sleep(sleep);
	}

	private void XpYmDiagonale() {
		xPos++;
		yPos--;
		ft.jrSetMotors(iHandle, motsRRL + pen);
		JavaFish.sleep(sleep);
		ft.jrSetMotors(iHandle, motsLRL + pen);
		JavaFish.sleep(sleep);
		ft.jrSetMotors(iHandle, motsLLR + pen);
		JavaFish.sleep(sleep);
		ft.jrSetMotors(iHandle, motsRLR + pen);
		JavaFish.sleep(sleep);
		ft.jrSetMotors(iHandle, motsRRR + pen);
		JavaFish.sleep(sleep);
	}

	private void XpYpDiagonale() {
		xPos++;
		yPos++;
		ft.jrSetMotors(iHandle, motsLRR + pen);
		JavaFish.sleep(sleep);
		ft.jrSetMotors(iHandle, motsLLL + pen);
		JavaFish.sleep(sleep);
		ft.jrSetMotors(iHandle, motsRLL + pen);
		JavaFish.sleep(sleep);
		ft.jrSetMotors(iHandle, motsRRR + pen);
		JavaFish.sleep(sleep);
	}

	private void XmYpDiagonale() {
		xPos--;
		yPos++;
		ft.jrSetMotors(iHandle, motsRLR + pen);
		JavaFish.sleep(sleep);
		ft.jrSetMotors(iHandle, motsLLR + pen);
		JavaFish.sleep(sleep);
		ft.jrSetMotors(iHandle, motsLRL + pen);
		JavaFish.sleep(sleep);
		ft.jrSetMotors(iHandle, motsRRL + pen);
		JavaFish.sleep(sleep);
		ft.jrSetMotors(iHandle, motsRRR + pen);
		JavaFish.sleep(sleep);
	}

	private void XmYmDiagonale(){
		xPos--;
		yPos--;
		ft.jrSetMotors(iHandle, motsRLL + pen);
		JavaFish.sleep(sleep);
		ft.jrSetMotors(iHandle, motsLLL + pen);
		JavaFish.sleep(sleep);
		ft.jrSetMotors(iHandle, motsLRR + pen);
		JavaFish.sleep(sleep);
		ft.jrSetMotors(iHandle, motsRRR + pen);
		JavaFish.sleep(sleep);
	}

	public void penDown() {
		if(enabled){
			// The pen word is written alone, then 250 passes before any further motor word.
			pen = motsPEN;
			ft.jrSetMotors(iHandle, pen);												   
			JavaFish.sleep(250);
		}
	}
	
	public void penUp() {
		if(enabled){
			// The word without the pen bit is written, so the pen lifts at once.
			pen = 0;
			ft.jrSetMotors(iHandle, pen);
			JavaFish.sleep(100);
		}
	}
	
	/**
	 * Zeichnet ein Dreieck zwischen drei Punkten.
	 * 
	 * @param x1 X-Position des Punkts 1
	 * @param y1 Y-Position des Punkts 1
	 * @param x2 X-Position des Punkts 2
	 * @param y2 Y-Position des Punkts 2
	 * @param x3 X-Position des Punkts 3
	 * @param y3 Y-Position des Punkts 3
	 */
	public void drawTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
		moveTo(x1, y1);
		penDown();
		moveTo(x2, y2);
		moveTo(x3, y3);
		moveTo(x1, y1);
		penUp();
		
	}

	/**
	 * Zeichnet das angegebene Polygon.
	 * 
	 * @param xCoords der Koordinaten des Polygons
	 * @param yCoords der Koordinaten des Polygons
	 * @param numberOfPoints
	 */
	public void drawPolygon(int[] xCoords, int[] yCoords, Integer numberOfPoints) {
		drawPolygon(xCoords, yCoords, numberOfPoints, true);
	}
	
	/* (non-Javadoc)
	 * @see de.talritor.ft.plotter.PlotterInterface#drawPolygon(int[], int[], java.lang.Integer, boolean)
	 */
	public void drawPolygon(int[] xCoords, int[] yCoords, Integer numberOfPoints, boolean penUpBeforeFirst) {
		if((xCoords == null) || (yCoords == null)){
			throw new IllegalArgumentException("Need to specify coordinates.");
		}
		if(penUpBeforeFirst){
			penUp();
		}
		if(numberOfPoints==null){
			// Null means all points; coordinate arrays shorter than numberOfPoints throw
			// ArrayIndexOutOfBoundsException.
			numberOfPoints = xCoords.length;
		}
		int x0 = 0, y0 = 0;
		for (int i = 0; i < numberOfPoints; i++) {
			int x = xCoords[i];
			int y = yCoords[i];
			if (i == 0) {
				x0 = x;
				y0 = y;
				// draw the initial point and go on
				moveTo(x, y);
				penDown();
			} else {
				moveTo(x, y);
			}
		}
		// return to (x0, y0) to perform a polygon!
		moveTo(x0, y0);
		penUp();
	}


	/* (non-Javadoc)
	 * @see de.talritor.ft.plotter.PlotterInterface#getXPos()
	 */
	public int getXPos() {
		return xPos;
	}

	/* (non-Javadoc)
	 * @see de.talritor.ft.plotter.PlotterInterface#getYPos()
	 */
	public int getYPos() {
		return yPos;
	}

	/* (non-Javadoc)
	 * @see de.talritor.ft.plotter.PlotterInterface#drawLine(int, int, int, int)
	 */
	public void drawLine(int x1, int y1, int x2, int y2) {
		drawLine(x1, y1, x2, y2, true);
	}

	public void drawLine(int x1, int y1, int x2, int y2, boolean penUpBeforeFirst) {
		if(penUpBeforeFirst){
			penUp();
		}
		moveTo(x1, y1);
		penDown();
		moveTo(x2, y2);
		penUp();
	}

	/* (non-Javadoc)
	 * @see de.talritor.ft.plotter.PlotterInterface#forceStop()
	 */
	public void forceStop() {
		// penUp must run before enabled is cleared, since it does nothing afterwards.
		penUp();
		enabled = false;
		ft.jrSetMotors(iHandle, 0);
	}

	public boolean isRun() {
		return enabled;
	}

}
