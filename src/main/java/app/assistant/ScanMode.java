/*
 * Declares two shared ScanMode instances, DEFAULT and ALTERNATE, which add no state of their own.
 */
package app.assistant;

public final class ScanMode extends ScanResult2 {

    public static final ScanMode DEFAULT   = new ScanMode();
    public static final ScanMode ALTERNATE = new ScanMode();
}
