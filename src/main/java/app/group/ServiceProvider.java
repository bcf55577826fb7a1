/*
 * Returns one fixed object chosen by kind. Kinds 0 to 17 return serializers from the group data
 * classes, 18 returns the Secp256k1 instance from its Companion, and any other kind runs
 * GroupSyncManager.tick with FieldSelector(13) and returns the unit value. kind is final, so every
 * call on one instance takes the same branch.
 */
package app.group;

import com.dalvitor.pyblock.data.groups.BookToken;
import com.dalvitor.pyblock.data.groups.GroupBook;
import com.dalvitor.pyblock.data.groups.GroupChange;
import com.dalvitor.pyblock.data.groups.GroupEngineMeta;
import com.dalvitor.pyblock.data.groups.GroupLine;
import com.dalvitor.pyblock.data.groups.GroupRequest;
import com.dalvitor.pyblock.data.groups.GroupThread;

import fr.acinq.secp256k1.Secp256k1;

import app.zaldanix.FieldSelector;

public final class ServiceProvider implements W3.a_2 {
    public final int kind;

    public ServiceProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object a() {
        // The numbering must stay in step with the places that construct ServiceProvider;
        // renumbering a case changes what those callers receive.
        switch (this.kind) {
            case 0:
                return BookToken.createSerializer();
            case 1:
                return GroupBook.tokensSerializer();
            case 2:
                return GroupBook.timesSerializer();
            case 3:
                return GroupChange.devicesSerializer();
            case 4:
                return GroupEngineMeta.invitesSerializer();
            case 5:
                return GroupEngineMeta.requestsSerializer();
            case 6:
                return GroupEngineMeta.welcomesSerializer();
            case 7:
                return GroupEngineMeta.needsSerializer();
            case 8:
                return GroupEngineMeta.changesSerializer();
            case 9:
                return GroupLine.stringListSerializer();
            case 10:
                return GroupLine.stringIntMapSerializer();
            case 11:
                return GroupRequest.epochsSerializer();
            case 12:
                return GroupThread.linesSerializer();
            case 13:
                return GroupThread.rotateDelaySerializer();
            case 14:
                return GroupThread.needsUpdateSerializer();
            case 15:
                return GroupThread.itemsSerializer();
            case 16:
                return GroupThread.statesSerializer();
            case 17:
                return GroupThread.evsSerializer();
            case 18:
                return Secp256k1.Companion.get();
            // Every kind outside 0 to 18, including negatives, causes a tick as a side effect
            // instead of returning an object.
            default:
                GroupSyncManager.tick(new FieldSelector(13));
                return I3.B_2.a;
        }
    }
}
