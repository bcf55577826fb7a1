package core;

/** A shared instance that CoreUtils.getSharedInstance makes once and keeps in instance. */
public final class SharedInstance {
    public static SharedInstance instance;
}
