/*
 * Holds one moderation list: its id, creation time, sets of allowed event ids and pubkeys, and the
 * event it came from. toJson writes the source event's fields out as a JSON object string.
 * isAllowed chooses a rule by the event kind and checks the event's lowercased id and pubkey
 * against the two sets. For some kinds it also checks an event named in the tags. Both sets are
 * kept as passed in, so lookups only match entries that are already lowercase.
 */
package app.dm;

import collections.CollectionOps;
import collections.IterableOps;
import collections.MapBuilder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;
import json.JsonFormat;
import json.JsonList;
import json.JsonValues;
import app.media2.SelectorFunction;
import serialization.JsonFactory;
import app.norravio.ValueMapper;
import support.DataSupport;
import tuples.KeyValue;

public final class ModerationList {
    public static final JsonFormat eventJson = JsonFactory.create(new ValueMapper(17));
    public final long createdAt;
    public final NostrEvent event;
    /**
     * Event ids checked by isAllowed against the event's lowercased id and lowercased "e" tag
     * values; the set is stored by reference, so changes made by the caller show here.
     */
    public final HashSet<String> events;
    public final String listId;
    /**
     * Pubkeys checked against the lowercased pubkey of the event; stored by reference like events.
     */
    public final HashSet<String> pubkeys;

    public ModerationList(String listId, long createdAt, HashSet<String> events, HashSet<String> pubkeys, NostrEvent event) {
        this.listId = listId;
        this.createdAt = createdAt;
        this.events = events;
        this.pubkeys = pubkeys;
        this.event = event;
    }

    /**
     * Builds the seven top-level entries (id, pubkey, created_at, kind, tags, content, sig) and
     * joins them with commas inside braces. Tags stay nested, so [["e","x"],["p","y"]] becomes an
     * array of two string arrays.
     */
    public final String toJson() {
        NostrEvent nostrEvent = this.event;
        KeyValue idEntry = new KeyValue("id", JsonValues.ofString(nostrEvent.id));
        KeyValue pubkeyEntry = new KeyValue("pubkey", JsonValues.ofString(nostrEvent.pubkey));
        KeyValue createdAtEntry = new KeyValue("created_at", JsonValues.ofNumber(nostrEvent.createdAt));
        KeyValue kindEntry = new KeyValue("kind", JsonValues.ofNumber(nostrEvent.kind));
        List<List<String>> tags = nostrEvent.tags;
        ArrayList tagArrays = new ArrayList(CollectionOps.collectionSizeOrDefault(tags, 10));
        for (List<String> tag : tags) {
            ArrayList values = new ArrayList(CollectionOps.collectionSizeOrDefault(tag, 10));
            for (String value : tag) {
                values.add(JsonValues.ofString(value));
            }
            tagArrays.add(new JsonList(values));
        }
        KeyValue[] entries = new KeyValue[7];
        entries[0] = idEntry;
        entries[1] = pubkeyEntry;
        entries[2] = createdAtEntry;
        entries[3] = kindEntry;
        entries[4] = new KeyValue("tags", new JsonList(tagArrays));
        entries[5] = new KeyValue("content", JsonValues.ofString(nostrEvent.content));
        entries[6] = new KeyValue("sig", JsonValues.ofString(nostrEvent.sig));
        return IterableOps.joinToString(MapBuilder.mapOf(entries).entrySet(), ",", "{", "}", new SelectorFunction(16), 24);
    }

    /**
     * Kind 7 and kind 1010 pass on a direct match or on a referenced event in events. Kind 42
     * passes only on a direct match. Every other kind is rejected.
     */
    public final boolean isAllowed(NostrEvent nostrEvent) {
        String tagValue;
        String id = nostrEvent.id;
        String pubkey = nostrEvent.pubkey;
        List<List<String>> tags = nostrEvent.tags;
        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps case mapping independent of the device locale, so letters such as "I"
        // lowercase the same everywhere.
        String lowerId = id.toLowerCase(locale);
        String lowerPubkey = pubkey.toLowerCase(locale);
        HashSet<String> pubkeys = this.pubkeys;
        HashSet<String> events = this.events;
        int kind = nostrEvent.kind;
        if (kind == 7) {
            if (!events.contains(lowerId) && !pubkeys.contains(lowerPubkey)) {
                // Falls back to the event named by the last "e" tag.
                ListIterator<List<String>> it = tags.listIterator(tags.size());
                List<String> eventTag;
                while (true) {
                    if (it.hasPrevious()) {
                        List<String> tag = it.previous();
                        if (tag.size() >= 2 && Objects.equals(tag.get(0), "e")) {
                            eventTag = tag;
                            break;
                        }
                    } else {
                        eventTag = null;
                        break;
                    }
                }
                return eventTag != null && (tagValue = eventTag.get(1)) != null && (tagValue = tagValue.toLowerCase(Locale.ROOT)) != null && events.contains(tagValue);
            }
            return true;
        }
        // Only kind 1010 gets past this check; any kind other than 7, 42 and 1010 returns false
        // here.
        if (kind != 42) {
            if (kind != 1010) {
                return false;
            }
            if (!events.contains(lowerId) && !pubkeys.contains(lowerPubkey)) {
                // The id returned here goes into the lookup as is, without the lowercasing that
                // the kind 7 path applies to its tag value.
                String referencedId = NostrEvents.taggedEventId(tags);
                return referencedId != null ? events.contains(referencedId) : false;
            }
            return true;
        }
        // Kind 42 has no tag fallback: the event's own id or pubkey must be listed.
        return events.contains(lowerId) || pubkeys.contains(lowerPubkey);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModerationList)) {
            return false;
        }
        ModerationList moderationList = (ModerationList) obj;
        // listId, events and pubkeys are called directly, so they must be non-null here. event
        // goes through Objects.equals, so it may be null in this comparison.
        return this.listId.equals(moderationList.listId) && this.createdAt == moderationList.createdAt && this.events.equals(moderationList.events) && this.pubkeys.equals(moderationList.pubkeys) && Objects.equals(this.event, moderationList.event);
    }

    @Override
    public final int hashCode() {
        // Folds the same five fields that equals compares, with multiplier 31. event.hashCode() is
        // called directly, so unlike in equals a null event fails here.
        return this.event.hashCode() + ((this.pubkeys.hashCode() + ((this.events.hashCode() + DataSupport.hashLong(this.listId.hashCode() * 31, 31, this.createdAt)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // The listId field is labelled "id" in this output.
        return "ModerationList(id=" + this.listId + ", createdAt=" + this.createdAt + ", events=" + this.events + ", pubkeys=" + this.pubkeys + ", event=" + this.event + ")";
    }
}
