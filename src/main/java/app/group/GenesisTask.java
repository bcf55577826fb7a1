/*
 * Creates epoch 1 of a group: it builds a roster from the member list, checks that the local
 * identity is the roster's creator device, verifies the roster against the resolved contacts and
 * stored events, then signs it and derives an account key. The signature, key and resolved
 * contacts form the commit data, which GroupSession2.distribute turns into commits and welcomes
 * before the same roster starts the session's epoch. Any throwable escapes invoke unchanged
 * through rethrow.
 */
package app.group;

import app.canary.ScreenLambda;
import app.crypto.PublicKeyHolder;
import app.norravio.KeyStore2;
import app.util2.CommonUtils;
import app.util4.SharedHelpers;

import collections.EmptyList;
import functions.ActionCallback;
import lang.Pair;
import runtime.Intrinsics;
import app.sig.SigHasher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Creates a group at epoch 1: builds and checks the creator-signed genesis
 * roster and the commit for the initial members.
 */
public final class GenesisTask implements ActionCallback {
    public final GroupEngine context;
    public final byte[] seed;
    public final String groupId;
    public final List members;
    public final boolean isAdmin;
    public final long lifetime;

    public GenesisTask(GroupEngine context, byte[] seed, String groupId, List members, boolean isAdmin, long lifetime) {
        this.context = context;
        this.seed = seed;
        this.groupId = groupId;
        this.members = members;
        this.isAdmin = isAdmin;
        this.lifetime = lifetime;
    }

    @Override
    public final Object invoke() {
        try {
            ArrayList resolved;
            long now = this.context.host.currentTimeSeconds();
            List members = this.members;
            resolved = this.context.resolveContacts(members);
            boolean admin = this.isAdmin;
            // Admin creation sets the low bit of the roster flags, giving 5 instead of 4.
            int flags = admin ? 5 : 4;
            int maxSize = this.context.host.getMaxSize();
            // The host's secondary store must be a SessionStore, or this cast fails.
            SessionStore keys = (SessionStore) this.context.host.secondary;
            Intrinsics.checkNotNullParameter("keys", keys);
            byte[] seed = this.seed;
            String groupId = this.groupId;
            ScreenLambda rng = this.context.retryTask;
            Intrinsics.checkNotNullParameter("rng", rng);
            GroupSession2 session = new GroupSession2(keys, seed);
            session.maxSkipped = maxSize;
            PublicKeyHolder identity = keys.identity;
            byte[] creator = GroupProtocol.fromHex(identity.publicKey);
            byte[] rosterSig = new byte[32];
            List noMembers = EmptyList.INSTANCE;
            byte[] skey = keys.key;
            long lifetime = this.lifetime;
            // The epoch is fixed at 1 and the roster starts empty. withMembers adds the raw member
            // list, while the resolved contacts are used only for verification and the commit
            // data.
            Roster unsigned = new Roster(seed, 1L, rosterSig, now, flags, lifetime, 604800L, groupId, skey, noMembers, null);
            Roster membersWithoutSum = unsigned.withMembers(members);
            byte[] rosterBytes = GroupProtocol.encodeRoster(membersWithoutSum);
            KeyBundle creatorMember = GroupProtocol.findMemberForDevice(membersWithoutSum, creator);
            // All four conditions must hold: epoch 1, the local device is a roster member, that
            // member's key equals the roster's signature field, and its type is 2. Any miss throws
            // before anything is signed.
            if (membersWithoutSum.epoch != 1L || creatorMember == null || !Arrays.equals(creatorMember.key, membersWithoutSum.signature) || creatorMember.type != 2) {
                throw new GroupException("genesis not signed by the creator");
            }
            else {
                KeyStore2 keyStore = keys.store;
                Collection values = keyStore.events.values();
                Intrinsics.checkNotNullExpressionValue("<get-values>(...)", values);
                SigHasher.verifyRoster(membersWithoutSum, SigHasher.indexEvents(resolved, now, values));
                // Signing, key derivation and distribution each draw from rng under their own
                // label: "c/aux", "c/gs" and "c/commit".
                byte[] auxRandom = (byte[]) rng.f("c".concat("/aux"), 32);
                byte[] myRosterSig = GroupProtocol.signRoster(rosterBytes, identity.privateKey, auxRandom);
                byte[] keyAccount = SharedHelpers.deriveAccountKey(rng, "c" + "/gs", membersWithoutSum);
                GroupSession current = new GroupSession(membersWithoutSum, rosterBytes, creator, keyAccount, now);
                byte[] commitData = GroupProtocol.encodeEventList(myRosterSig, keyAccount, resolved);
                // The current GroupSession is the only prior session given. The pair holds commits
                // first and welcomes second.
                Pair distributed = session.distribute(2, membersWithoutSum, commitData, now, rng, "c/commit", CommonUtils.singletonListOf(current));
                List commits = (List) distributed.first;
                List welcomes = (List) distributed.second;
                // The epoch reuses the distributed roster bytes, creator and key, and stores the
                // commit data as its hash.
                GroupSession epoch = session.startEpoch(membersWithoutSum, rosterBytes, creator, keyAccount, now);
                epoch.hash = commitData;
                SyncReport report = new SyncReport(commits, welcomes, null);
                // The caller gets the session and a report of commits and welcomes; the report's
                // third field is null.
                return new Pair(session, report);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions that invoke() doesn't declare.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...); no value is
        // ever returned.
        throw (T) thrown;
    }
}
