package org.pelrador;

import java.lang.ref.Cleaner;

/** The bindings' cleaner: frees an object's native handle once the object is unreachable. */
public interface UniffiCleaner {
    interface Cleanable {
        void clean();
    }

    Cleanable register(Object value, Runnable cleanUpTask);

    static UniffiCleaner create() {
        Cleaner cleaner = Cleaner.create();
        return (value, cleanUpTask) -> cleaner.register(value, cleanUpTask)::clean;
    }
}
