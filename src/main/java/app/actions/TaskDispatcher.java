/*
 * One-argument callback whose behaviour is fixed by the constructor used. Each of the four
 * constructors sets variant and stores its arguments in the shared fields, and invoke casts those
 * fields back according to variant. Variant 0 launches a coroutine for a picked Uri. Variant 1
 * sends or clears a reaction on a group line. Variant 2 routes a recording result through a terms
 * check. Variant 3 saves the held bytes to a chosen Uri. A field holds a different type in each
 * variant, so read it only with the cast its variant expects.
 */
package app.actions;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import com.dalvitor.pyblock.data.groups.GroupLine;
import com.dalvitor.pyblock.data.mesh.AckOrReactAction;
import com.dalvitor.pyblock.ui.blake.ChatTermsGate;
import com.dalvitor.pyblock.ui.blake.ImportSaveTask;

import app.dm.ChatViewModel;
import app.group.GroupSyncManager;
import app.media2.RecordingResult;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Callback shared by several screens; the variant decides how the captured objects are used.
 */
public final class TaskDispatcher implements W3.c_2 {
    /**
     * Selects the branch in invoke; only the constructors set it, and only to a value from 0 to 3.
     */
    public final int variant;
    public final Object owner;
    public final Object secondary;
    public final Object label;
    /**
     * Its meaning depends on variant: a Boolean flag in variants 0 and 1, a state handed to
     * UiAction in variant 2, and the byte array to save in variant 3.
     */
    public final MutableState state;
    public final Object target;
    public final Object extra;

    public TaskDispatcher(GroupLine groupLine, ChatViewModel chatViewModel, String label, MutableState mutableState, Function1 function1, String str) {
        this.variant = 1;
        this.owner = groupLine;
        this.secondary = chatViewModel;
        this.label = label;
        this.state = mutableState;
        this.target = function1;
        this.extra = str;
    }

    public TaskDispatcher(ChatTermsGate chatTermsGate, Context context, String label, MutableState mutableState, MutableState mutableState2, ChatViewModel chatViewModel) {
        this.variant = 2;
        this.owner = chatTermsGate;
        this.extra = context;
        this.label = label;
        this.state = mutableState;
        this.secondary = mutableState2;
        this.target = chatViewModel;
    }

    public TaskDispatcher(CoroutineScope coroutineScope, MutableState mutableState, Context context, MutableState mutableState2, MutableState mutableState3, MutableState label) {
        this.variant = 3;
        this.owner = coroutineScope;
        this.state = mutableState;
        this.extra = context;
        this.secondary = mutableState2;
        this.target = mutableState3;
        this.label = label;
    }

    public TaskDispatcher(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, String label, Context context, MutableState mutableState3) {
        this.variant = 0;
        this.owner = coroutineScope;
        this.state = mutableState;
        this.secondary = mutableState2;
        this.label = label;
        this.extra = context;
        this.target = mutableState3;
    }

    @Override
    public final Object g(Object obj) {
        return invoke(obj);
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                Uri uri = (Uri) obj;
                // A null Uri leaves every state untouched and starts no work.
                if (uri != null) {
                    // The flag is set and the secondary state cleared before the launch, so the
                    // coroutine starts from that state.
                    this.state.setValue(Boolean.TRUE);
                    ((MutableState) this.secondary).setValue(null);
                    BuildersKt.launch((CoroutineScope) this.owner, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OwnPrekeyCompanion((String) this.label, (Context) this.extra, uri, this.state, (MutableState) this.secondary, (MutableState) this.target, null));
                }
                return Unit.INSTANCE;
            case 1:
                int intValue = ((Integer) obj).intValue();
                this.state.setValue(Boolean.FALSE);
                GroupLine groupLine = (GroupLine) this.owner;
                // Looks up the reaction stored under the viewer's own key; null means the viewer
                // has not reacted to this line yet.
                Integer num = (Integer) groupLine.getReactions().get(((ChatViewModel) this.secondary).ownPubkey);
                // Picking the same reaction again clears it
                if (num != null && intValue == num.intValue()) {
                    intValue = -1;
                }
                GroupSyncManager groupSyncManager = GroupSyncManager.INSTANCE;
                String id = groupLine.getId();
                // The action carries label, the line id and the chosen value. With 3 stored and 3
                // picked, it sends -1; with 3 stored and 5 picked, it sends 5.
                GroupSyncManager.sendAction(new ErrorCallback(1, (String) this.extra, (Function1) this.target), new AckOrReactAction((String) this.label, id, intValue));
                return Unit.INSTANCE;
            case 2:
                // The recording is not used directly; checkTerms receives a UiAction that holds it
                // together with both states and the view model.
                RecordingResult recordingResult = (RecordingResult) obj;
                ((ChatTermsGate) this.owner).checkTerms((Context) this.extra, new UiAction((String) this.label, recordingResult, this.state, (MutableState) this.secondary, (ChatViewModel) this.target, 6));
                return Unit.INSTANCE;
            default:
                Uri destination = (Uri) obj;
                // The bytes are read when the callback runs, not when it is built, so the latest
                // held value is the one that gets saved.
                byte[] bytes = (byte[]) this.state.getValue();
                // Nothing is launched unless both a destination and bytes are present.
                if (destination != null && bytes != null) {
                    BuildersKt.launch((CoroutineScope) this.owner, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImportSaveTask((Context) this.extra, (MutableState) this.secondary, (MutableState) this.target, destination, bytes, (MutableState) this.label, null));
                }
                return Unit.INSTANCE;
        }
    }
}
