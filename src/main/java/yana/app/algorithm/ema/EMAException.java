/*
 * Checked exception with the four standard constructors, each passing its message and cause
 * unchanged to Exception.
 */
package yana.app.algorithm.ema;

@SuppressWarnings("javadoc")
public class EMAException extends Exception {

    public EMAException() {
    }

    public EMAException(String message) {
        super(message);
    }

    public EMAException(Throwable cause) {
        super(cause);
    }

    public EMAException(String message, Throwable cause) {
        super(message, cause);
    }

}
