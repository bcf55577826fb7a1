package com.dalvitor.pyblock.data.blake;

/**
 * Stands for kotlin's Function1 as AttemptStore.pruneConflicts takes it: the resolver from a
 * destination to the destination it stands for; resolve is its invoke.
 */
public interface ComposeUtils extends kotlin.jvm.functions.Function1 {
    default Object resolve(Object destination) {
        return invoke(destination);
    }
}
