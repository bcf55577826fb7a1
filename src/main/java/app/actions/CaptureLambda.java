/*
 * Runs one of two UI callbacks, chosen by the kind that the constructor sets: kind 0 takes a
 * chosen SquareRect and starts work on a stored Bitmap, and kind 1 takes a finished
 * RecordingResult and starts sending it. Each branch first updates caller-owned MutableState
 * flags. It then builds a task object and hands it, with a coroutine scope, to i4.A_2.v, and
 * returns Unit. The fields are typed Object and hold different things for each kind, so invoke
 * casts them back according to kind.
 */
package app.actions;

import android.graphics.Bitmap;

import app.media2.RecordingResult;
import com.dalvitor.pyblock.data.groups.GroupLine;
import com.dalvitor.pyblock.ui.blake.SquareRect;
import I3.Unit;
import W3.Function0;
import W3.Function1;
import X3.Intrinsics;
import i4.CoroutineScope;
import v0.MutableState;

public final class CaptureLambda implements W3.c_2 {
    public final MutableState state;
    /**
     * Kind 0 stores the busy-flag MutableState here; kind 1 stores the selected GroupLine, which
     * may be null.
     */
    public final Object line;
    /**
     * 0 selects the rectangle branch; any other value, including the 1 set by the second
     * constructor, takes the recording branch.
     */
    public final int kind;
    /**
     * Kind 0 stores a MutableState that is cleared before work starts; kind 1 stores a Function0
     * that runs before sending.
     */
    public final Object callbacks;
    public final String tag;
    /**
     * Despite its name, kind 1 keeps its CoroutineScope here.
     */
    public final Object bitmap;
    /**
     * Kind 0 keeps its n4.c_2 scope here; kind 1 keeps its Function1 here.
     */
    public final Object scope;
    public final String label;
    public final String extra;

    public CaptureLambda(MutableState state, Bitmap bitmap, n4.c_2 coroutineScope, MutableState line, MutableState callbacks, String tag, String label, String extra) {
        this.kind = 0;
        this.state = state;
        this.bitmap = bitmap;
        this.scope = coroutineScope;
        this.line = line;
        this.callbacks = callbacks;
        this.tag = tag;
        this.label = label;
        this.extra = extra;
    }

    /**
     * Parameter names do not follow the fields: coroutineScope goes into bitmap, userId into
     * scope, and messageId, groupId and senderLabel into tag, label and extra.
     */
    public CaptureLambda(GroupLine line, Function0 callbacks, CoroutineScope coroutineScope, MutableState state, Function1 userId, String messageId, String groupId, String senderLabel) {
        this.kind = 1;
        this.line = line;
        this.callbacks = callbacks;
        this.bitmap = coroutineScope;
        this.state = state;
        this.scope = userId;
        this.tag = messageId;
        this.label = groupId;
        this.extra = senderLabel;
    }

    @Override
    public final Object g(Object o) {
        return invoke(o);
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.kind) {
            case 0:
                SquareRect selectionRect = (SquareRect) o;
                Intrinsics.checkNotNullParameter("r", selectionRect);
                // Resets state to null before any new work is queued.
                this.state.setValue(null);
                Bitmap bitmap = (Bitmap) this.bitmap;
                BitmapProcessor task = new BitmapProcessor(bitmap, selectionRect, null);
                n4.c_2 coroutineScope = (n4.c_2) this.scope;
                final String capturedId = this.tag;
                final String capturedAccessToken5 = (String) this.label;
                final String capturedId2 = (String) this.extra;
                final MutableState capturedBusyState = (MutableState) this.line;
                final MutableState capturedAvatarState = (MutableState) this.callbacks;
                // Sets the busy flag and clears the second state before the task is handed off, so
                // the UI shows pending work at once; the task receives both states, so it can
                // change them later.
                capturedBusyState.setValue(Boolean.TRUE);
                capturedAvatarState.setValue(null);
                i4.A_2.v(coroutineScope, null, null, new LoadPictureTask(task, capturedId, capturedAccessToken5, capturedId2, capturedBusyState, capturedAvatarState, null), 3);
                return Unit.INSTANCE;
            default:
                RecordingResult take = (RecordingResult) o;
                Intrinsics.checkNotNullParameter("take", take);
                GroupLine groupLine = (GroupLine) this.line;
                // A null GroupLine passes a null id to the task rather than failing.
                final String selectedLineId = groupLine != null ? groupLine.getId() : null;
                ((Function0) this.callbacks).invoke();
                final MutableState sendingState = this.state;
                sendingState.setValue(Boolean.TRUE);
                final byte[] wavBytes = take.audio;
                // Gives the task both the whole take and its raw audio bytes, along with the
                // sending state it can later reset.
                ErrorAlertTask errorAlertTask = new ErrorAlertTask((Function1) this.scope, this.tag, this.label, selectedLineId, take, wavBytes, sendingState, this.extra, null);
                i4.A_2.v((CoroutineScope) this.bitmap, null, null, errorAlertTask, 3);
                return Unit.INSTANCE;
        }
    }
}
