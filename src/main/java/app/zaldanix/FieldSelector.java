/*
 * A single Function1 whose kind picks one of fifteen small behaviours. Some kinds read one field
 * from their argument: a coin's vout, a group line's time or id, a session's token flag, or a
 * Line's at or id. Some kinds set flags on a JsonBuilder. Others pass group work to
 * GroupSyncManager or to a GroupEngine. The class also serves as a group event listener by
 * forwarding each event to invoke, so a listener instance must use kind 12.
 */
package app.zaldanix;

import app.dm.NostrEvent;

import app.group.GroupAction;
import app.group.GroupEngine;
import app.group.GroupSession;
import app.group.GroupSyncManager;
import app.group.Line;

import base.Unit;

import checks.Intrinsics;

import com.dalvitor.pyblock.data.groups.GroupLine;

import functions.Function1;

import json.JsonBuilder;

public final class FieldSelector implements Function1, app.chat.GroupEventListener {
    /**
     * Kinds 0 through 13 have their own case; any other value, including a negative one, falls to
     * default and expects a GroupEngine.
     */
    public final int kind;

    public FieldSelector(int kind) {
        this.kind = kind;
    }

    /** As GroupManager.eventListener (kind 12): a carrier event from the group relays. */
    @Override
    public final void onEvent(NostrEvent event) {
        // Only kind 12 accepts a NostrEvent; every other kind casts the event to a different type
        // and throws ClassCastException.
        invoke(event);
    }

    @Override
    public final Object invoke(Object obj) {
        // Returned by every branch that acts on its argument instead of reading a value from it.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Coin coin = (Coin) obj;
                Intrinsics.checkNotNullParameter("it", coin);
                // The int vout is boxed so that it fits the Object return type.
                return coin.vout;
            case 1:
                JsonBuilder jsonBuilder = (JsonBuilder) obj;
                Intrinsics.checkNotNullParameter("$this$Json", jsonBuilder);
                // Kinds 1, 6, 7 and 10 set only c; kind 2 sets both c and a.
                jsonBuilder.c = true;
                return unit;
            case 2:
                JsonBuilder jsonBuilder2 = (JsonBuilder) obj;
                Intrinsics.checkNotNullParameter("$this$Json", jsonBuilder2);
                jsonBuilder2.c = true;
                jsonBuilder2.a = true;
                return unit;
            case 3:
                GroupLine groupLine = (GroupLine) obj;
                Intrinsics.checkNotNullParameter("it", groupLine);
                // The primitive time value is boxed as a Long for the Object return.
                return Long.valueOf(groupLine.getAt());
            case 4:
                GroupLine groupLine2 = (GroupLine) obj;
                Intrinsics.checkNotNullParameter("it", groupLine2);
                return groupLine2.getId();
            case 5:
                GroupSession groupSession = (GroupSession) obj;
                Intrinsics.checkNotNullParameter("it", groupSession);
                // The token check is boxed as a Boolean, so callers receive an object rather than
                // a primitive.
                return Boolean.valueOf(groupSession.hasToken());
            case 6:
                JsonBuilder jsonBuilder3 = (JsonBuilder) obj;
                Intrinsics.checkNotNullParameter("$this$Json", jsonBuilder3);
                jsonBuilder3.c = true;
                return unit;
            case 7:
                JsonBuilder jsonBuilder4 = (JsonBuilder) obj;
                Intrinsics.checkNotNullParameter("$this$Json", jsonBuilder4);
                jsonBuilder4.c = true;
                return unit;
            case 8:
                Line line = (Line) obj;
                Intrinsics.checkNotNullParameter("it", line);
                return line.at;
            case 9:
                Line line2 = (Line) obj;
                Intrinsics.checkNotNullParameter("it", line2);
                return line2.id;
            case 10:
                JsonBuilder jsonBuilder5 = (JsonBuilder) obj;
                Intrinsics.checkNotNullParameter("$this$Json", jsonBuilder5);
                jsonBuilder5.c = true;
                return unit;
            case 11:
                // The cast throws ClassCastException for a non-String argument, while null passes
                // through; this branch then returns Unit.
                String str = (String) obj;
                GroupSyncManager groupSyncManager = GroupSyncManager.INSTANCE;
                return unit;
            case 12:
                NostrEvent nostrEvent = (NostrEvent) obj;
                Intrinsics.checkNotNullParameter("ev", nostrEvent);
                GroupSyncManager groupSyncManager2 = GroupSyncManager.INSTANCE;
                // The event is wrapped in a GroupAction and handed to the scheduler, not handled
                // on the calling thread.
                GroupSyncManager.scheduleTask(new GroupAction(nostrEvent, 0));
                return unit;
            case 13:
                GroupEngine groupEngine = (GroupEngine) obj;
                Intrinsics.checkNotNullParameter("it", groupEngine);
                // Calls maintain on the given engine with true.
                groupEngine.maintain(true);
                return unit;
            default:
                // The default branch passes the engine to GroupSyncManager.applyState rather than
                // calling a method on the engine itself.
                GroupEngine groupEngine2 = (GroupEngine) obj;
                Intrinsics.checkNotNullParameter("it", groupEngine2);
                GroupSyncManager groupSyncManager3 = GroupSyncManager.INSTANCE;
                GroupSyncManager.applyState(groupEngine2);
                return unit;
        }
    }
}
