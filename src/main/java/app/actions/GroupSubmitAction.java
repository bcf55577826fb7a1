/*
 * Submits a composed message when invoked, choosing one of two send paths by whether a target
 * group line is present, then resets the composer state. With no group, it keeps only the selected
 * ids still mentioned in the message, sends through GroupSyncManager.sendMentions and calls
 * onFallback. With a group, it schedules a GroupActionTask for that group's id and calls
 * onSuccess. Both paths then clear input and selectedIds and may fire a short vibration.
 */
package app.actions;

import app.dm.ChatViewModel;
import app.group.GroupActionTask;
import app.group.GroupSyncManager;
import androidx.compose.material3.CoreUtils;
import com.dalvitor.pyblock.data.groups.GroupLine;

import android.os.VibrationEffect;
import android.os.Vibrator;

import W3.a_2;
import W3.c_2;
import f4.k_2;
import J3.w_2;
import I3.B_2;
import v0.U_2;

import java.util.ArrayList;
import java.util.List;

public final class GroupSubmitAction implements a_2 {
    public final boolean shouldSubmit;
    public final GroupLine group;
    public final String name;
    public final String message;
    public final a_2 onSuccess;
    public final GroupLine parentGroup;
    public final a_2 onFallback;
    public final c_2 onResult;
    public final String tag;
    public final U_2 selectedIds;
    public final ChatViewModel repository;
    public final U_2 input;

    public GroupSubmitAction(boolean shouldSubmit, GroupLine group, String name, String message, a_2 onSuccess, GroupLine parentGroup, a_2 onFallback, c_2 onResult, String tag, U_2 selectedIds, ChatViewModel repository, U_2 input) {
        this.shouldSubmit = shouldSubmit;
        this.group = group;
        this.name = name;
        this.message = message;
        this.onSuccess = onSuccess;
        this.parentGroup = parentGroup;
        this.onFallback = onFallback;
        this.onResult = onResult;
        this.tag = tag;
        this.selectedIds = selectedIds;
        this.repository = repository;
        this.input = input;
    }

    @Override // W3.a_2
    public final Object a() {
        // When shouldSubmit is false, nothing is sent, cleared or vibrated, and B_2.a is still
        // returned.
        if (shouldSubmit) {
            GroupLine groupLine = group;
            if (groupLine == null) {
                // Keep only the selected ids whose "@name" mention is still in the message
                List list = new ArrayList();
                for (Object item : (Iterable) selectedIds.getValue()) {
                    String id = (String) item;
                    if (k_2.r0(message, "@" + repository.displayName(id), false)) {
                        list.add(item);
                    }
                }
                GroupLine parent = parentGroup;
                // The parent id is null when there is no parentGroup, and the filtered list, not
                // the full selection, is what gets sent.
                GroupSyncManager.sendMentions(name, message, null, parent != null ? parent.getId() : null, list, new ErrorCallback(3, tag, onResult));
                onFallback.a();
            } else {
                String id = groupLine.getId();
                ErrorCallback groupResultCallback = new ErrorCallback(2, tag, onResult);
                String text = message;
                // The result callback carries code 2 here and 3 in the mention path, each paired
                // with the same tag and onResult.
                GroupSyncManager.runOnScheduler(groupResultCallback, new GroupActionTask(name, 0, id, text));
                onSuccess.a();
            }
            // Reset happens after the onFallback or onSuccess call in either branch, so those
            // callbacks still see the old input and selection.
            input.setValue("");
            selectedIds.setValue(w_2.b);
            if (CoreUtils.enabled) {
                Vibrator vibrator = CoreUtils.vibrator;
                if (vibrator != null && vibrator.hasVibrator()) {
                    try {
                        // The bounds 1 and 255 given to I4.d_2.y match the amplitude range that
                        // Android's createOneShot accepts.
                        vibrator.vibrate(VibrationEffect.createOneShot(14L, I4.d_2.y(90, 1, 255)));
                    } catch (Throwable e) {
                        // Any Throwable from the vibrate call is passed to a.a_2.q rather than
                        // left to propagate from this block.
                        a.a_2.q(e);
                    }
                }
            }
        }
        return B_2.a;
    }
}
