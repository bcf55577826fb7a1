/*
 * Abstract checked base for the Gebo errors; each one carries only a message.
 */
package app.zaldanix;

public abstract class GeboException extends Exception {
    public GeboException(String str) {
        super(str);
    }
}
