package core;

/** The registry that CoreUtils.getRegistry makes once and keeps in instance; the files call no member of it. */
public final class Registry {
    public static Registry instance;
}
