package M2;

/**
 * Where a picked URI came from, as UriSelected carries it (R8 name of the app's own type). The
 * files only store it: no file reads a member of it or makes one.
 */
public final class u_2 {
}
