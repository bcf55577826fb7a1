package base;

/**
 * The interface R8 left as the base of the merged abstract class app.utils.PyblockUtils; the files
 * call no member of it under this name.
 */
public interface Contract {
}
