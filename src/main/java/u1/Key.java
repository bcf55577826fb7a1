package u1;

/** The key type ArrayMap2.put is declared with; no caller says more than its name (see DecodeException). */
public class Key {
}
