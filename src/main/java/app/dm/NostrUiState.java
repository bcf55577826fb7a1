package app.dm;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Immutable holder for the whole chat screen state. Fields are final, but every collection is kept
 * by reference exactly as passed, with no copy. Changing a passed collection afterwards changes
 * this state, its hash and its equality.
 */
public final class NostrUiState {
    /**
     * Raw collection types: element types are not checked here, so callers must agree on them.
     */
    public final List messages;
    public final List whaleMessages;
    public final boolean connected;
    public final Map profiles;
    public final boolean fsStandingDown;
    public final Map peerAddresses;
    public final Map peerPaynyms;
    public final Map peerAdvertised;
    public final Map peerLegacyAdvertised;
    public final Map peerPayState;
    public final Map peerTiers;
    public final Map peerColors;
    public final Map peerForges;
    public final Map peerSigils;
    public final String lastRejection;
    public final Map readUpTo;
    public final Map myReadUpTo;
    public final Map conversations;
    public final Set blockedUsers;
    public final Set reportedIds;
    public final Map reactions;
    public final String rejectedDraft;
    public final Map sendStatus;
    public final Set edited;
    public final Map marks;
    public final Map verifiedTiers;
    public final boolean tiersKnown;
    public final boolean showTier;
    public final Map verifiedHandles;
    public final boolean loadingEarlier;
    public final boolean reachedStart;
    public final boolean powWorking;
    public final Map moderatedIds;
    public final List archiveMessages;
    public final List archiveLoungeMessages;
    public final boolean archiveLoading;

    /**
     * Stores every argument as given, with no null checks. hashCode still needs all collection
     * arguments to be non-null.
     */
    public NostrUiState(
            List messages,
            List whaleMessages,
            boolean connected,
            Map profiles,
            boolean fsStandingDown,
            Map peerAddresses,
            Map peerPaynyms,
            Map peerAdvertised,
            Map peerLegacyAdvertised,
            Map peerPayState,
            Map peerTiers,
            Map peerColors,
            Map peerForges,
            Map peerSigils,
            String lastRejection,
            Map readUpTo,
            Map myReadUpTo,
            Map conversations,
            Set blockedUsers,
            Set reportedIds,
            Map reactions,
            String rejectedDraft,
            Map sendStatus,
            Set edited,
            Map marks,
            Map verifiedTiers,
            boolean tiersKnown,
            boolean showTier,
            Map verifiedHandles,
            boolean loadingEarlier,
            boolean reachedStart,
            boolean powWorking,
            Map moderatedIds,
            List archiveMessages,
            List archiveLoungeMessages,
            boolean archiveLoading
    ) {
        this.messages = messages;
        this.whaleMessages = whaleMessages;
        this.connected = connected;
        this.profiles = profiles;
        this.fsStandingDown = fsStandingDown;
        this.peerAddresses = peerAddresses;
        this.peerPaynyms = peerPaynyms;
        this.peerAdvertised = peerAdvertised;
        this.peerLegacyAdvertised = peerLegacyAdvertised;
        this.peerPayState = peerPayState;
        this.peerTiers = peerTiers;
        this.peerColors = peerColors;
        this.peerForges = peerForges;
        this.peerSigils = peerSigils;
        this.lastRejection = lastRejection;
        this.readUpTo = readUpTo;
        this.myReadUpTo = myReadUpTo;
        this.conversations = conversations;
        this.blockedUsers = blockedUsers;
        this.reportedIds = reportedIds;
        this.reactions = reactions;
        this.rejectedDraft = rejectedDraft;
        this.sendStatus = sendStatus;
        this.edited = edited;
        this.marks = marks;
        this.verifiedTiers = verifiedTiers;
        this.tiersKnown = tiersKnown;
        this.showTier = showTier;
        this.verifiedHandles = verifiedHandles;
        this.loadingEarlier = loadingEarlier;
        this.reachedStart = reachedStart;
        this.powWorking = powWorking;
        this.moderatedIds = moderatedIds;
        this.archiveMessages = archiveMessages;
        this.archiveLoungeMessages = archiveLoungeMessages;
        this.archiveLoading = archiveLoading;
    }

    // every bit set in mask/mask2 takes that field from source instead of the passed value
    public static NostrUiState copy(
            NostrUiState source,
            List messages,
            List whaleMessages,
            boolean connected,
            Map profiles,
            boolean fsStandingDown,
            Map peerAddresses,
            Map peerPaynyms,
            Map peerAdvertised,
            Map peerLegacyAdvertised,
            Map peerPayState,
            Map peerTiers,
            Map peerColors,
            Map peerForges,
            Map peerSigils,
            String lastRejection,
            Map readUpTo,
            Map myReadUpTo,
            Map conversations,
            Set blockedUsers,
            Set reportedIds,
            Map reactions,
            String rejectedDraft,
            Map sendStatus,
            HashSet edited,
            LinkedHashMap marks,
            Map verifiedTiers,
            boolean tiersKnown,
            boolean showTier,
            Map verifiedHandles,
            boolean loadingEarlier,
            boolean reachedStart,
            boolean powWorking,
            LinkedHashMap moderatedIds,
            List archiveMessages,
            List archiveLoungeMessages,
            boolean archiveLoading,
            int mask,
            int mask2) {
        // Bits follow constructor parameter order. Bits 0 to 31 of mask cover messages through
        // powWorking, with bit 31 (Integer.MIN_VALUE) for powWorking. Bits 0 to 3 of mask2 cover
        // moderatedIds through archiveLoading. Example: mask = 5 (1 | 4), mask2 = 0 keeps messages
        // and connected from source and takes every other field from the arguments. Reordering or
        // inserting a constructor parameter shifts every later bit, so callers' masks must change
        // with it. A new field would take the next free mask2 bit, 16. Each source field is read
        // only when its bit is set, so source may be null when mask and mask2 are both 0. The
        // edited, marks and moderatedIds parameters are declared narrower than the fields they
        // fill.
        return new NostrUiState(
                (mask & 1) != 0 ? source.messages : messages,
                (mask & 2) != 0 ? source.whaleMessages : whaleMessages,
                (mask & 4) != 0 ? source.connected : connected,
                (mask & 8) != 0 ? source.profiles : profiles,
                (mask & 16) != 0 ? source.fsStandingDown : fsStandingDown,
                (mask & 32) != 0 ? source.peerAddresses : peerAddresses,
                (mask & 64) != 0 ? source.peerPaynyms : peerPaynyms,
                (mask & 128) != 0 ? source.peerAdvertised : peerAdvertised,
                (mask & 256) != 0 ? source.peerLegacyAdvertised : peerLegacyAdvertised,
                (mask & 512) != 0 ? source.peerPayState : peerPayState,
                (mask & 1024) != 0 ? source.peerTiers : peerTiers,
                (mask & 2048) != 0 ? source.peerColors : peerColors,
                (mask & 4096) != 0 ? source.peerForges : peerForges,
                (mask & 8192) != 0 ? source.peerSigils : peerSigils,
                (mask & 16384) != 0 ? source.lastRejection : lastRejection,
                (mask & 32768) != 0 ? source.readUpTo : readUpTo,
                (mask & 65536) != 0 ? source.myReadUpTo : myReadUpTo,
                (mask & 131072) != 0 ? source.conversations : conversations,
                (mask & 262144) != 0 ? source.blockedUsers : blockedUsers,
                (mask & 524288) != 0 ? source.reportedIds : reportedIds,
                (mask & 1048576) != 0 ? source.reactions : reactions,
                (mask & 2097152) != 0 ? source.rejectedDraft : rejectedDraft,
                (mask & 4194304) != 0 ? source.sendStatus : sendStatus,
                (mask & 8388608) != 0 ? source.edited : edited,
                (mask & 16777216) != 0 ? source.marks : marks,
                (mask & 33554432) != 0 ? source.verifiedTiers : verifiedTiers,
                (mask & 67108864) != 0 ? source.tiersKnown : tiersKnown,
                (mask & 134217728) != 0 ? source.showTier : showTier,
                (mask & 268435456) != 0 ? source.verifiedHandles : verifiedHandles,
                (mask & 536870912) != 0 ? source.loadingEarlier : loadingEarlier,
                (mask & 1073741824) != 0 ? source.reachedStart : reachedStart,
                (mask & Integer.MIN_VALUE) != 0 ? source.powWorking : powWorking,
                (mask2 & 1) != 0 ? source.moderatedIds : moderatedIds,
                (mask2 & 2) != 0 ? source.archiveMessages : archiveMessages,
                (mask2 & 4) != 0 ? source.archiveLoungeMessages : archiveLoungeMessages,
                (mask2 & 8) != 0 ? source.archiveLoading : archiveLoading
        );
    }

    public List getMessages() {
        return messages;
    }

    public boolean isConnected() {
        return connected;
    }

    public Map getPeerColors() {
        return peerColors;
    }

    public Map getPeerForges() {
        return peerForges;
    }

    public Map getPeerSigils() {
        return peerSigils;
    }

    public Map getPeerTiers() {
        return peerTiers;
    }

    public Map getConversations() {
        return conversations;
    }

    public String getRejectedDraft() {
        return rejectedDraft;
    }

    public Map getSendStatus() {
        return sendStatus;
    }

    public Map getModeratedIds() {
        return moderatedIds;
    }

    public boolean getPowWorking() {
        return powWorking;
    }

    @Override
    public String toString() {
        // Prints the full contents of every list, map and set, so the string grows with the
        // message history.
        return "NostrUiState(messages=" + messages + ", whaleMessages=" + whaleMessages
                + ", connected=" + connected + ", profiles=" + profiles
                + ", fsStandingDown=" + fsStandingDown + ", peerAddresses=" + peerAddresses
                + ", peerPaynyms=" + peerPaynyms + ", peerAdvertised=" + peerAdvertised
                + ", peerLegacyAdvertised=" + peerLegacyAdvertised + ", peerPayState=" + peerPayState
                + ", peerTiers=" + peerTiers + ", peerColors=" + peerColors
                + ", peerForges=" + peerForges + ", peerSigils=" + peerSigils
                + ", lastRejection=" + lastRejection + ", readUpTo=" + readUpTo
                + ", myReadUpTo=" + myReadUpTo + ", conversations=" + conversations
                + ", blockedUsers=" + blockedUsers + ", reportedIds=" + reportedIds
                + ", reactions=" + reactions + ", rejectedDraft=" + rejectedDraft
                + ", sendStatus=" + sendStatus + ", edited=" + edited
                + ", marks=" + marks + ", verifiedTiers=" + verifiedTiers
                + ", tiersKnown=" + tiersKnown + ", showTier=" + showTier
                + ", verifiedHandles=" + verifiedHandles + ", loadingEarlier=" + loadingEarlier
                + ", reachedStart=" + reachedStart + ", powWorking=" + powWorking
                + ", moderatedIds=" + moderatedIds + ", archiveMessages=" + archiveMessages
                + ", archiveLoungeMessages=" + archiveLoungeMessages + ", archiveLoading=" + archiveLoading
                + ")";
    }

    @Override
    public int hashCode() {
        // Field order and the multiplier 31 match equals field by field, so equal states hash
        // alike. Only lastRejection and rejectedDraft are null-checked; every other reference
        // field must be non-null or this throws NullPointerException. Overflow of h wraps
        // silently, which hashing accepts.
        int h = messages.hashCode();
        h = h * 31 + whaleMessages.hashCode();
        h = h * 31 + Boolean.hashCode(connected);
        h = h * 31 + profiles.hashCode();
        h = h * 31 + Boolean.hashCode(fsStandingDown);
        h = h * 31 + peerAddresses.hashCode();
        h = h * 31 + peerPaynyms.hashCode();
        h = h * 31 + peerAdvertised.hashCode();
        h = h * 31 + peerLegacyAdvertised.hashCode();
        h = h * 31 + peerPayState.hashCode();
        h = h * 31 + peerTiers.hashCode();
        h = h * 31 + peerColors.hashCode();
        h = h * 31 + peerForges.hashCode();
        h = h * 31 + peerSigils.hashCode();
        h = h * 31 + (lastRejection == null ? 0 : lastRejection.hashCode());
        h = h * 31 + readUpTo.hashCode();
        h = h * 31 + myReadUpTo.hashCode();
        h = h * 31 + conversations.hashCode();
        h = h * 31 + blockedUsers.hashCode();
        h = h * 31 + reportedIds.hashCode();
        h = h * 31 + reactions.hashCode();
        h = h * 31 + (rejectedDraft == null ? 0 : rejectedDraft.hashCode());
        h = h * 31 + sendStatus.hashCode();
        h = h * 31 + edited.hashCode();
        h = h * 31 + marks.hashCode();
        h = h * 31 + verifiedTiers.hashCode();
        h = h * 31 + Boolean.hashCode(tiersKnown);
        h = h * 31 + Boolean.hashCode(showTier);
        h = h * 31 + verifiedHandles.hashCode();
        h = h * 31 + Boolean.hashCode(loadingEarlier);
        h = h * 31 + Boolean.hashCode(reachedStart);
        h = h * 31 + Boolean.hashCode(powWorking);
        h = h * 31 + moderatedIds.hashCode();
        h = h * 31 + archiveMessages.hashCode();
        h = h * 31 + archiveLoungeMessages.hashCode();
        h = h * 31 + Boolean.hashCode(archiveLoading);
        return h;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NostrUiState)) {
            return false;
        }
        NostrUiState that = (NostrUiState) other;
        // Collections compare by content, not identity, so two states built from distinct but
        // equal collections are equal. Keep this field list in step with hashCode and toString
        // when adding a field.
        return Objects.equals(messages, that.messages)
                && Objects.equals(whaleMessages, that.whaleMessages)
                && connected == that.connected
                && Objects.equals(profiles, that.profiles)
                && fsStandingDown == that.fsStandingDown
                && Objects.equals(peerAddresses, that.peerAddresses)
                && Objects.equals(peerPaynyms, that.peerPaynyms)
                && Objects.equals(peerAdvertised, that.peerAdvertised)
                && Objects.equals(peerLegacyAdvertised, that.peerLegacyAdvertised)
                && Objects.equals(peerPayState, that.peerPayState)
                && Objects.equals(peerTiers, that.peerTiers)
                && Objects.equals(peerColors, that.peerColors)
                && Objects.equals(peerForges, that.peerForges)
                && Objects.equals(peerSigils, that.peerSigils)
                && Objects.equals(lastRejection, that.lastRejection)
                && Objects.equals(readUpTo, that.readUpTo)
                && Objects.equals(myReadUpTo, that.myReadUpTo)
                && Objects.equals(conversations, that.conversations)
                && Objects.equals(blockedUsers, that.blockedUsers)
                && Objects.equals(reportedIds, that.reportedIds)
                && Objects.equals(reactions, that.reactions)
                && Objects.equals(rejectedDraft, that.rejectedDraft)
                && Objects.equals(sendStatus, that.sendStatus)
                && Objects.equals(edited, that.edited)
                && Objects.equals(marks, that.marks)
                && Objects.equals(verifiedTiers, that.verifiedTiers)
                && tiersKnown == that.tiersKnown
                && showTier == that.showTier
                && Objects.equals(verifiedHandles, that.verifiedHandles)
                && loadingEarlier == that.loadingEarlier
                && reachedStart == that.reachedStart
                && powWorking == that.powWorking
                && Objects.equals(moderatedIds, that.moderatedIds)
                && Objects.equals(archiveMessages, that.archiveMessages)
                && Objects.equals(archiveLoungeMessages, that.archiveLoungeMessages)
                && archiveLoading == that.archiveLoading;
    }

    // DM: the chat tab's unread room posts (MessageUtils): by room ("community": messages, "lounge":
    // whaleMessages), the ids of the posts newer than the tab's read markers ("read.community",
    // "read.lounge" in pyblock_chat_ui, which ReadStatePersister writes).
    public Map getUnreadByRoom() {
        android.content.SharedPreferences prefs = app.util.AppUtils.context.getSharedPreferences("pyblock_chat_ui", 0);
        LinkedHashMap result = new LinkedHashMap();
        result.put("community", unreadIds(messages, prefs.getLong("read.community", 0L)));
        result.put("lounge", unreadIds(whaleMessages, prefs.getLong("read.lounge", 0L)));
        return result;
    }

    /** Whether either room has an unread post (the chat tab's header dot). */
    public boolean hasUnread() {
        for (Object ids : getUnreadByRoom().values()) {
            if (!((Set) ids).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static Set unreadIds(List events, long readUpTo) {
        java.util.LinkedHashSet ids = new java.util.LinkedHashSet();
        for (Object o : events) {
            NostrEvent event = (NostrEvent) o;
            if (event.createdAt > readUpTo) {
                ids.add(event.id);
            }
        }
        return ids;
    }
}
