/*
 * Polls analog input 2 over the first USB interface with motor 3 on, running motor 1 while the
 * value is under 350 and stopping it otherwise, until digital input 1 or JavaFish.escape() turns
 * nonzero; then closes the interface.
 */
package de.talritor.ft.fan;

import ftcomputing.robo.JavaFish;

import org.apache.commons.logging.LogFactory;

public class FanControl {

	public static void main(String[] args) {
		FanControl fan = new FanControl();
		LogFactory.getLog(FanControl.class).info("FanControl gestartet ---");
		fan.run();
		LogFactory.getLog(FanControl.class).info("FanControl beendet ---");
	}

	public void run() {
		// Logs once per fall below 350, and is re-armed only when the value reaches 350 or more.
		boolean log = true;
		JavaFish ft = new JavaFish();
		int iHandle = ft.jrOpenInterfaceUSB(0, 0);
		
		ft.jrSetMotor(iHandle, 3, 2); // M3 einschalten
		do {
			int iSet;
			int ey = ft.jrGetAnalog(iHandle, 2); // Analogwert einlesen
			if (ey < 350) {
				if (log) {
					LogFactory.getLog(FanControl.class).info("Value of analog input ey: " + ey + " ... cooling down.");
					log = false;
				}
				iSet = 2; // M1 ein
			}
			else {
				iSet = 0; // M1 aus
				log = true;
			}
			ft.jrSetMotor(iHandle, 1, iSet); // M1 Start oder Stopp
		} while ((ft.jrGetInput(iHandle, 1) == 0) && (JavaFish.escape() == 0));
		
		ft.jrCloseInterface(iHandle);
	}
}
