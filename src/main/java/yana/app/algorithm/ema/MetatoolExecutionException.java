package yana.app.algorithm.ema;

/**
 * Wrapper class for exceptions that may be thrown by Metatool.
 * 
 */
public class MetatoolExecutionException extends Exception {

    public MetatoolExecutionException(String message) {
        super(message);
    }


    /**
     * Keeps the underlying cause, such as the IOException from starting METATOOL.
     */
    public MetatoolExecutionException(String message, Throwable cause) {
        super(message, cause);
    }

}
