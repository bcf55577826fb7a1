package com.dalvitor.pyblock.data.chain;

/** Companion of NeutrinoHandedStore$Entry that hands out its serializer. */
public final class HandedEntryCompanion {
    /**
     * Returns the same serializer instance on every call.
     */
    public final s4.KSerializer serializer() { return (s4.KSerializer) s4.a_2.of(NeutrinoHandedStore.Entry.Companion.serializer()); }
}
