/*
 * A Throwable carrying only a message text, returned in lists of load and save warnings.
 */
package yana.io;

public class IOWarning extends Throwable {

    private String messageText;
    
    public IOWarning( String messageText ) {
        this.messageText = messageText;
    }

    public String getMessage() {
        return messageText;
    }
}
