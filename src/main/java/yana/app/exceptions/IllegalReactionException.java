/*
 * Checked exception with an optional message and cause. Each constructor passes its arguments
 * straight to Exception.
 */
package yana.app.exceptions;

public class IllegalReactionException extends Exception {

    public IllegalReactionException() {
    }


    public IllegalReactionException(String message) {
        super(message);
    }


    public IllegalReactionException(Throwable cause) {
        super(cause);
    }


    public IllegalReactionException(String message, Throwable cause) {
        super(message, cause);
    }

}
