package T3;

import java.io.File;
import java.util.Iterator;

import kotlin.io.FileWalkDirection;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Stands for the sequence classes of kotlin-stdlib that R8 merged into one (R8 name): the walk of a
 * file tree (FileTreeWalk), a mapped sequence (TransformingSequence; b is its source, c its
 * transform) and the matches of findAll. Each hands its iterator on to the real sequence.
 */
public final class i_2 implements e4.g_2 {
    public final Object b;
    public final Object c;
    private final Sequence real;

    public i_2(File start, j_2 direction) {
        this.b = start;
        this.c = direction;
        this.real = FilesKt.walk(start, (FileWalkDirection) (Object) direction);
    }

    public i_2(Sequence source, Function1 transform) {
        this.b = source;
        this.c = transform;
        this.real = SequencesKt.map(source, transform);
    }

    public i_2(Sequence real) {
        this.b = real;
        this.c = null;
        this.real = real;
    }

    @Override
    public Iterator iterator() {
        return real.iterator();
    }
}
