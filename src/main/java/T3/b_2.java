package T3;

import java.io.File;

/** Stands for kotlin.io.FileSystemException (R8 name). */
public final class b_2 extends kotlin.io.FileSystemException {
    public b_2(File file, File other, String reason) {
        super(file, other, reason);
    }
}
