package work;

/** The item a constraint check reads (PyblockUtils.extractValue and matches take one); the files read no member of it. */
public final class Item {
}
