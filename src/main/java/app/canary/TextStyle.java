/*
 * Three shared TextStyle instances, each built by passing 0 to the Y0.c_2 constructor.
 */
package app.canary;

public final class TextStyle extends Y0.c_2 {
    public static final TextStyle first = new TextStyle();
    public static final TextStyle second = new TextStyle();
    public static final TextStyle third = new TextStyle();

    public TextStyle() {
        super(0);
    }
}
