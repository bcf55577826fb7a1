/*
 * Executes exactly one branch of a switch on kind. Each branch casts the two captured objects to
 * the types it expects, so a mismatched kind and object pair fails with a ClassCastException. Most
 * branches write a MutableState or StateFlow, invoke a captured callback, or start work through
 * GroupSyncManager.launch or MeshRuntime. Several branches first play a short haptic tap, and only
 * when CoreUtils.enabled is set and the device reports a vibrator. invoke returns Unit.INSTANCE
 * once the chosen branch finishes, and a() just forwards to invoke.
 */
package app.vault;

import androidx.compose.material3.CoreUtils;

import app.actions.ValueSetter;
import app.canary.ClickActionLambda;
import app.canary.SpaceRegistry;
import app.checks.Intrinsics;
import app.collections.CollectionsKt;
import app.common.ActionHolder;
import app.coroutines.flow.StateFlow;
import app.coroutines.scope.Coroutines;
import app.dm.ChatViewModel;
import app.dm.DmMessage;
import app.dm.GroupActionHandler;
import app.dm.MeshPublisher;
import app.dm.SwitchLambda;
import app.focus.Density;
import app.group.GroupActionTask;
import app.group.GroupInfo;
import app.group.GroupJoinRow;
import app.group.GroupLinkRow;
import app.group.GroupSyncManager;
import app.group.Member;
import app.handlers.ResultCallback;
import app.input.ConnectTimeout;
import app.input.LayoutDirection;
import app.input.LayoutDirectionImpl;
import app.ranges.Ranges;
import app.perks.TierVisibility;
import app.shared.Unit;
import app.state.MutableState;
import app.tasks.TaskCallback;
import com.dalvitor.pyblock.data.blake.BlakeApi;
import com.dalvitor.pyblock.data.blake.GatewayProfile;
import com.dalvitor.pyblock.data.groups.GroupInvite;
import com.dalvitor.pyblock.data.groups.GroupLine;
import com.dalvitor.pyblock.data.groups.GroupThread;
import com.dalvitor.pyblock.data.mesh.MeshGroup;
import com.dalvitor.pyblock.data.mesh.MeshHelpers;
import com.dalvitor.pyblock.data.mesh.MeshRouter;
import com.dalvitor.pyblock.data.mesh.MeshRouter2;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import com.dalvitor.pyblock.data.mesh.MeshSeenStore;
import com.dalvitor.pyblock.data.mesh.WrapReceiptHandler;
import com.dalvitor.pyblock.data.mesh.WrappedMessage;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.DisabledFlags;
import com.dalvitor.pyblock.ui.blake.GroupActionFunction;
import com.dalvitor.pyblock.ui.blake.GroupStateAction;
import com.dalvitor.pyblock.ui.blake.MainScreenKt;
import com.dalvitor.pyblock.ui.blake.UiMessage;

import android.content.Context;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;

import callbacks.ActionCallback;
import callbacks.Function1;

import java.io.File;
import java.util.List;
import java.util.Set;

// Runs one of several UI actions, selected by kind, on the two captured values.
public final class UiAction implements W3.a_2 {
    /**
     * Selects the branch. Values 0 to 28 have their own case, and any other value, including
     * negatives, falls to the default branch.
     */
    public final int kind;
    /**
     * First captured object. Its type depends on kind, and it is not always the target of the
     * action: in case 2 it is a group id string, and in case 5 it is the Member whose id is
     * written.
     */
    public final Object receiver;
    /**
     * Second captured object. It is not always an output: in case 2 it holds the link row being
     * read, and in case 13 it is the Runnable to cancel.
     */
    public final Object result;

    /**
     * Argument order is (receiver, kind, result), so kind is the middle argument.
     */
    public UiAction(Object obj, int kind, Object other) {
        this.kind = kind;
        this.receiver = obj;
        this.result = other;
    }

    @Override
    public final Object invoke() {
        // Shared by every vibrating branch and stays null unless hasVibrator() is true, so a
        // device without a vibrator skips the vibrate call. Only one branch runs per call, so
        // sharing is harmless.
        Vibrator vibrator = null;
        switch (this.kind) {
            case 0:
                WalletScanner2 scanner = (WalletScanner2) this.receiver;
                ScanResult2 scanResult = (ScanResult2) this.result;
                // The result is cached on the scanner before the flows are updated, so anything
                // observing the flows can already read the cached result.
                scanner.cachedResult = scanResult;
                StateFlow resultsFlow = scanner.resultsFlow;
                ScanUpdate update = (ScanUpdate) resultsFlow.getValue();
                List found = scanResult.found;
                // When the scan was unreachable, the settled set from the current flow value is
                // kept. Otherwise every ScriptType entry counts as settled.
                Set settled = scanResult.unreachable ? ((ScanUpdate) scanner.resultsFlow.getValue()).settled : CollectionsKt.toSet(ScriptType.ENTRIES);
                int current = update.current;
                int total = update.total;
                Intrinsics.checkParameterIsNotNull("found", found);
                Intrinsics.checkParameterIsNotNull("settled", settled);
                // The new ScanUpdate keeps current and total from the previous value and replaces
                // only found and settled.
                resultsFlow.updateState(null, new ScanUpdate(current, total, found, settled));
                // Progress is forced to 1.0 only on a reachable result, so an unreachable scan
                // leaves the bar wherever it stopped.
                if (!scanResult.unreachable) {
                    scanner.progress.updateState(null, Double.valueOf(1.0d));
                }
                StateFlow searchFlow = scanner.searchState;
                SearchState searchState = scanResult.unreachable ? SearchState.UNREACHABLE : SearchState.DONE;
                // The getClass() call throws NullPointerException if the flow is null, before
                // updateState is reached.
                searchFlow.getClass();
                searchFlow.updateState(null, searchState);
                break;
            case 1:
                GroupSyncManager groupSyncManager = GroupSyncManager.INSTANCE;
                GroupJoinRow joinRow = (GroupJoinRow) this.receiver;
                // The MutableState is wrapped so that the launched task's outcome can be written
                // back into it.
                ValueSetter valueSetter = new ValueSetter(1, (MutableState) this.result);
                String gid = joinRow.gid;
                Intrinsics.checkParameterIsNotNull("gid", gid);
                String tokenId = joinRow.tokenId;
                Intrinsics.checkParameterIsNotNull("tokenId", tokenId);
                String identity = joinRow.identity;
                Intrinsics.checkParameterIsNotNull("identity", identity);
                GroupSyncManager.launch(valueSetter, new GroupActionTask(gid, 2, tokenId, identity));
                break;
            case 2:
                GroupSyncManager groupSyncManager2 = GroupSyncManager.INSTANCE;
                // The roles are reversed from case 1: here receiver is the group id string and
                // result is the link row supplying the token.
                GroupLinkRow linkRow = (GroupLinkRow) this.result;
                ResultCallback resultCallback = new ResultCallback(16);
                String groupId = (String) this.receiver;
                String linkTokenId = linkRow.tokenId;
                Intrinsics.checkParameterIsNotNull("tokenId", linkTokenId);
                GroupSyncManager.launch(resultCallback, new GroupActionHandler(groupId, linkTokenId, 7));
                break;
            case 3:
                GroupSyncManager groupSyncManager3 = GroupSyncManager.INSTANCE;
                String inviteId = ((GroupInvite) this.receiver).getId();
                // The captured callback is wrapped in a ResultForwarder and passed to launch as
                // the completion handler for the invite action.
                ResultForwarder forwarder = new ResultForwarder(1, (Function1) this.result);
                Intrinsics.checkParameterIsNotNull("inviteId", inviteId);
                GroupSyncManager.launch(forwarder, new GroupActionFunction(inviteId, 24));
                break;
            case 4:
                GroupSyncManager groupSyncManager4 = GroupSyncManager.INSTANCE;
                GroupThread groupThread = (GroupThread) this.result;
                // This flag is true when the thread is null or getPreviews() is false, and false
                // only when the thread exists and getPreviews() is true.
                boolean hidePreviews = !(groupThread != null && groupThread.getPreviews());
                String threadGid = (String) this.receiver;
                GroupSyncManager.launch(new TaskCallback(11), new GroupStateAction(hidePreviews, 1, threadGid));
                break;
            case 5:
                // Tap haptic: a 14 ms one-shot. coerceIn(90, 1, 255) yields 90, which stays inside
                // the 1 to 255 range that VibrationEffect accepts for an explicit amplitude.
                if (CoreUtils.enabled) {
                    Vibrator deviceVibrator = CoreUtils.vibrator;
                    if (deviceVibrator != null) {
                        if (deviceVibrator.hasVibrator()) {
                            vibrator = deviceVibrator;
                        }
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, Ranges.coerceIn(90, 1, 255)));
                            } catch (Throwable th) {
                                // Any throwable from vibrate is caught, so the state write below
                                // still runs when vibration fails.
                                a.a_2.q(th);
                            }
                        }
                    }
                }
                // The member id is written only after the haptic attempt, whether or not it
                // vibrated.
                Member member = (Member) this.receiver;
                ((MutableState) this.result).setValue(member.id);
                break;
            case 6:
                if (CoreUtils.enabled) {
                    Vibrator deviceVibrator = CoreUtils.vibrator;
                    if (deviceVibrator != null) {
                        if (deviceVibrator.hasVibrator()) {
                            vibrator = deviceVibrator;
                        }
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, Ranges.coerceIn(90, 1, 255)));
                            } catch (Throwable th) {
                                a.a_2.q(th);
                            }
                        }
                    }
                }
                ((Function1) this.receiver).invoke(((Member) this.result).id);
                break;
            case 7:
                // The string resource is resolved from the captured Context at click time and
                // passed to the callback.
                String string = ((Context) this.result).getString(2131758640);
                Intrinsics.checkExpressionNotNull("getString(...)", string);
                ((Function1) this.receiver).invoke(string);
                break;
            case 8:
                // Members who may leave (GroupEngine.canLeave) get the state set to true. Others get a three-pulse buzz, and
                // the state is left unchanged.
                if (GroupSyncManager.groupState == null || GroupSyncManager.groupState.canLeave(((GroupInfo) this.receiver).id)) {
                    ((MutableState) this.result).setValue(true);
                    break;
                } else {
                    // Timings alternate between off and on, starting with a 0 ms delay: three 30
                    // ms pulses separated by 40 ms gaps, 170 ms in total. Each amplitude matches
                    // its timing slot, 0 for gaps and 220 for pulses.
                    long[] timings = {0L, 30L, 40L, 30L, 40L, 30L};
                    int[] amplitudes = {0, 220, 0, 220, 0, 220};
                    if (CoreUtils.enabled) {
                        Vibrator deviceVibrator = CoreUtils.vibrator;
                        if (deviceVibrator != null) {
                            if (deviceVibrator.hasVibrator()) {
                                vibrator = deviceVibrator;
                            }
                            if (vibrator != null) {
                                try {
                                    // A repeat index of -1 plays the waveform once.
                                    vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
                                } catch (Throwable th) {
                                    a.a_2.q(th);
                                }
                            }
                        }
                    }
                    break;
                }
            case 9:
                ((Function1) this.receiver).invoke(((GroupThread) this.result).getId());
                break;
            case 10:
                if (CoreUtils.enabled) {
                    Vibrator deviceVibrator = CoreUtils.vibrator;
                    if (deviceVibrator != null) {
                        if (deviceVibrator.hasVibrator()) {
                            vibrator = deviceVibrator;
                        }
                        if (vibrator != null) {
                            try {
                                vibrator.vibrate(VibrationEffect.createOneShot(14L, Ranges.coerceIn(90, 1, 255)));
                            } catch (Throwable th) {
                                a.a_2.q(th);
                            }
                        }
                    }
                }
                ((Function1) this.receiver).invoke((GroupLine) this.result);
                break;
            case 11:
                ((SwitchLambda) this.receiver).invoke((Integer) this.result);
                break;
            case 12:
                ((Function1) this.receiver).invoke((List) this.result);
                break;
            case 13:
                ((Handler) this.receiver).removeCallbacks((Runnable) this.result);
                break;
            case 14:
                MeshRouter meshRouter = (MeshRouter) this.receiver;
                WrappedMessage wrappedMessage = (WrappedMessage) this.result;
                MeshHelpers helpers = meshRouter.host;
                // The wrap id and JSON are null-checked before the runtime is looked at, so a null
                // field throws even when no session exists.
                String wrapId = wrappedMessage.wrapId;
                String wrapJson = wrappedMessage.json;
                Intrinsics.checkParameterIsNotNull("wrapId", wrapId);
                Intrinsics.checkParameterIsNotNull("wrapJson", wrapJson);
                MeshRuntime meshRuntime = MeshRuntime.INSTANCE;
                MeshPublisher session = MeshRuntime.groupSession;
                // With no active group session the receipt is dropped silently. Otherwise a
                // WrapReceiptHandler runs on MeshRuntime.scope instead of on this thread.
                if (session != null) {
                    Coroutines.launch(MeshRuntime.scope, null, null, new WrapReceiptHandler(session, wrapId, wrapJson, null), 3);
                    break;
                }
                break;
            case 15:
                ((MeshRouter2) this.receiver).sendSketch((String) this.result);
                break;
            case 16:
                MeshRouter2 sketchRouter = (MeshRouter2) this.receiver;
                // The click action runs only after the router has started. Before that, the click
                // is ignored.
                if (sketchRouter.started) {
                    ((ClickActionLambda) this.result).run();
                    break;
                }
                break;
            case 17:
                MeshSeenStore sender = (MeshSeenStore) this.receiver;
                String queued = (String) this.result;
                // sendNextQueued runs while holding the store's monitor, so it is serialised with
                // any other code that synchronizes on the same store.
                synchronized (sender) {
                    sender.sendNextQueued(queued);
                }
                break;
            case 18:
                BlakeTextStyles.openFile((Context) this.receiver, (File) this.result);
                break;
            case 19:
                // Visibility is set to true before the profile is published, in that order.
                TierVisibility.setVisible((Context) this.receiver, true);
                ((ChatViewModel) this.result).publishProfile();
                break;
            case 20:
                ConnectTimeout connectTimeout = (ConnectTimeout) this.receiver;
                String value = (String) this.result;
                try {
                    // Any throwable from accept is caught, so a bad timeout value cannot crash the
                    // click handler.
                    connectTimeout.accept(value);
                } catch (Throwable th) {
                    a.a_2.q(th);
                }
                break;
            case 21:
                // The callback fires only when a message is present, and a null DmMessage makes
                // the click do nothing.
                if (((DmMessage) this.receiver) != null) {
                    ((ActionCallback) this.result).invoke();
                    break;
                }
                break;
            case 22:
                ((Function1) this.receiver).invoke(((MeshGroup) this.result).getGroupIdHex());
                break;
            case 23:
                ((MutableState) this.result).setValue(false);
                MeshRuntime permissionRuntime = MeshRuntime.INSTANCE;
                String[] permissions = MeshRuntime.requiredPermissions();
                ((d.h_2) this.receiver).launch(permissions);
                break;
            case 24:
                SpaceRegistry registry = SpaceRegistry.INSTANCE;
                // Nothing happens while SpaceRegistry reports open. Otherwise a false state runs
                // the holder's stored action, and a true state disables the mesh runtime.
                if (!SpaceRegistry.isOpen()) {
                    if (!((Boolean) ((MutableState) this.result).getValue()).booleanValue()) {
                        ((ActionCallback) ((ActionHolder) this.receiver).action).invoke();
                        break;
                    } else {
                        MeshRuntime toggleRuntime = MeshRuntime.INSTANCE;
                        MeshRuntime.setEnabled(false);
                        break;
                    }
                }
                break;
            case 25:
                ((MutableState) this.result).setValue((BlakeApi.Block) this.receiver);
                break;
            case 26:
                ((MutableState) this.result).setValue((GatewayProfile) this.receiver);
                break;
            case 27:
                // Passes the fixed tab name "wallet" along with the captured string and object.
                MainScreenKt.syncSelectedTab((String) this.receiver, (app.util4.D_2) this.result, "wallet");
                break;
            case 28:
                if (CoreUtils.enabled) {
                    Vibrator tapVibrator = CoreUtils.vibrator;
                    if (tapVibrator != null) {
                        // Same tap as the other cases, written with a local variable: a vibrator
                        // without hardware is nulled out and then skipped.
                        if (!tapVibrator.hasVibrator()) {
                            tapVibrator = null;
                        }
                        if (tapVibrator != null) {
                            try {
                                tapVibrator.vibrate(VibrationEffect.createOneShot(14L, Ranges.coerceIn(90, 1, 255)));
                            } catch (Throwable th) {
                                a.a_2.q(th);
                            }
                        }
                    }
                }
                Density density = (Density) this.receiver;
                ((androidx.compose.ui.focus.b_2) density).a(8, false, true);
                LayoutDirection layoutDirection = (LayoutDirection) this.result;
                // The layout direction step is optional and skipped when null. The disabled flag
                // below is set in either case.
                if (layoutDirection != null) {
                    ((LayoutDirectionImpl) layoutDirection).apply();
                }
                StateFlow disabledFlow = DisabledFlags.disabledFlag;
                disabledFlow.getClass();
                // The shared disabled flag becomes true after both UI calls above have run.
                disabledFlow.updateState(null, true);
                break;
            default:
                ((Function1) this.receiver).invoke((UiMessage) this.result);
                break;
        }
        return Unit.INSTANCE;
    }

    // Callers take it as W3.a_2, whose a is the R8 name of invoke.
    @Override
    public final Object a() {
        return invoke();
    }
}
