package yana.app.algorithm;

/**
 * Thrown when a singular value decomposition fails.
 */
public class SVDCException extends Exception {

    public SVDCException(String message) {
        super(message);
    }
}
