/*
 * Keeps cached translated text per message id in entries and a TranslationState per id in notes,
 * tied to a DmMessage's id, text and expiry. Update and removal methods return a TranslationTable
 * instead of assigning the final fields; withUpdate falls back to removeEntry when the message no
 * longer qualifies, and lookup serves cached text only for unexpired messages.
 */
package app.media2;

import X3.Intrinsics;
import app.dm.DmMessage;
import app.dm.DmTtlStore;
import I3.Pair;
import J3.EmptyMap;
import J3.MapsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

public final class TranslationTable {
    public final Map entries;
    public final Map notes;

    /**
     * Returns false for a null message, for an id or text mismatch, or once DmTtlStore reports
     * expiresAt as expired at nowMillis.
     */
    public static boolean isEntryValid(@NotNull String chatId, @NotNull String text, @Nullable DmMessage dmMessage, long nowMillis) {
        if (dmMessage == null) {
            return false;
        }
        if (!Intrinsics.a(dmMessage.id, chatId) || !Intrinsics.a(dmMessage.text, text)) {
            return false;
        }
        return !DmTtlStore.isExpired(dmMessage.expiresAt, nowMillis);
    }

    @NotNull
    public final TranslationTable withUpdate(@NotNull String chatId, @NotNull String sourceText, @NotNull TranslationState state, @Nullable DmMessage dmMessage, long now) {
        Intrinsics.f("id", chatId);
        Intrinsics.f("source", sourceText);
        // A missing, mismatched or expired message makes the update act as removeEntry for that
        // id.
        if (!isEntryValid(chatId, sourceText, dmMessage, now)) {
            return removeEntry(chatId);
        }
        // The new state is put in notes as a Pair keyed by chatId.
        return new TranslationTable(MapsKt.g0(chatId, this.entries), MapsKt.k0(this.notes, new Pair(chatId, state)));
    }

    @Nullable
    public final String lookup(@NotNull DmMessage dmMessage, long nowMillis) {
        if (DmTtlStore.isExpired(dmMessage.expiresAt, nowMillis)) {
            return null;
        }
        // Entries are read as CachedText, and source must match the message's current text before
        // its cached text is returned.
        CachedText cachedText = (CachedText) this.entries.get(dmMessage.id);
        if (cachedText == null) {
            return null;
        }
        if (Intrinsics.a(cachedText.source, dmMessage.text)) {
            return cachedText.text;
        }
        return null;
    }

    @NotNull
    public final TranslationTable removeEntry(@NotNull String chatId) {
        Intrinsics.f("id", chatId);
        // Returning this when neither map has the id skips building a new table.
        if (this.entries.containsKey(chatId) || this.notes.containsKey(chatId)) {
            return new TranslationTable(MapsKt.g0(chatId, this.entries), MapsKt.g0(chatId, this.notes));
        }
        return this;
    }

    public TranslationTable() {
        this(EmptyMap.INSTANCE, EmptyMap.INSTANCE);
    }

    public TranslationTable(@NotNull Map map, @NotNull Map map2) {
        Intrinsics.f("entries", map);
        Intrinsics.f("notes", map2);
        this.entries = map;
        this.notes = map2;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TranslationTable)) {
            return false;
        }
        TranslationTable translationTable = (TranslationTable) obj;
        return Intrinsics.a(this.entries, translationTable.entries) && Intrinsics.a(this.notes, translationTable.notes);
    }

    @Override
    public final int hashCode() {
        // Uses both maps with a 31 multiplier, matching equals, which compares both.
        return this.notes.hashCode() + (this.entries.hashCode() * 31);
    }

    @Override
    @NotNull
    public final String toString() {
        return "DmTranslations(entries=" + this.entries + ", notes=" + this.notes + ")";
    }
}
