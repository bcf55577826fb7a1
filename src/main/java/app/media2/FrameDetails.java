/*
 * Mutable holder for a tag, a label and integer position fields.
 */
package app.media2;

public final class FrameDetails {
    public String tag;
    public int start;
    public int end;
    public String label;
    public int offset;
    public int length;
}
