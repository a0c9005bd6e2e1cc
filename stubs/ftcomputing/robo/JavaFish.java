package ftcomputing.robo;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the JavaFish driver of the ROBO interface on USB (a native Windows library, not
 * served by any registry; no interface is attached here). It simulates one interface:
 * constructing a JavaFish reads standard input to its end as the inputs' script, one line an
 * input with the values it reads in turn ("I1 0 0 1", "A2 400 300", "ESC 0 1"). Each read takes
 * the next value, the last one then repeats; an input not named reads 0. Every output call
 * prints one line to standard output.
 */
public class JavaFish {

	private static Map<String, String[]> script = new HashMap<String, String[]>();
	private static Map<String, Integer> reads = new HashMap<String, Integer>();

	public JavaFish() {
		String text;
		try {
			text = new String(System.in.readAllBytes());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		script.clear();
		reads.clear();
		for (String line : text.split("\n")) {
			String[] words = line.trim().split("\\s+");
			script.put(words[0], words);
		}
	}

	private static int read(String input) {
		String[] words = script.get(input);
		if (words == null || words.length < 2)
			return 0;
		int n = reads.getOrDefault(input, 0);
		reads.put(input, n + 1);
		return Integer.parseInt(words[Math.min(n + 1, words.length - 1)]);
	}

	public int jrOpenInterfaceUSB(int deviceType, int serialNumber) {
		System.out.println("open USB " + deviceType + " " + serialNumber);
		return 1;
	}

	public void jrCloseInterface(int handle) {
		System.out.println("close " + handle);
	}

	public void jrSetMotor(int handle, int motor, int direction) {
		System.out.println("M" + motor + " " + direction);
	}

	public void jrSetMotors(int handle, int word) {
		System.out.println("motors " + word);
	}

	public int jrGetInput(int handle, int input) {
		return read("I" + input);
	}

	public int jrGetAnalog(int handle, int input) {
		return read("A" + input);
	}

	public static int escape() {
		return read("ESC");
	}

	public static void sleep(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
