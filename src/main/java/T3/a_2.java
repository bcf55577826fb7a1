package T3;

import java.io.File;

/** Stands for kotlin.io.NoSuchFileException and FileAlreadyExistsException, which R8 merged (R8 name). */
public final class a_2 extends kotlin.io.FileSystemException {
    public a_2(File file, File other, String reason) {
        super(file, other, reason);
    }
}
