package A2;

/** Stands for ZXing's DecodedObject (package-private in the library): the position after the decoded part. */
public abstract class g_2 {
    public final int newPosition;

    public g_2(int newPosition) {
        this.newPosition = newPosition;
    }
}
