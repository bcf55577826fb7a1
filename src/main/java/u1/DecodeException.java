package u1;

/** The value type ArrayMap2.put is declared with; no caller says more than its name, a decoding failure. */
public class DecodeException extends Exception {
}
