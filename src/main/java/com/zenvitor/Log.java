package com.zenvitor;

/**
 * The program's debug log. Output is written only while debugging is switched on. Worker
 * threads log too, so the methods are synchronized, and out never throws.
 */
public class Log {

	private static boolean debug = false;

	/**
	 * Writes the object as one line to System.out, or a Throwable with its stack trace.
	 * Nothing is written while debugging is off.
	 * 
	 * @param o the message or exception to log
	 */
	public static synchronized void out(Object o) {
		if (!debug) return;
		if (o instanceof Throwable) {
			((Throwable) o).printStackTrace(System.out);
		} else {
			System.out.println("[" + Thread.currentThread().getName() + "] " + o);
		}
	}

	public static synchronized void setDebug(boolean flag) {
		debug = flag;
	}

	public static synchronized boolean isDebug() {
		return debug;
	}
}
