/*
 * Runs one of four deferred click actions, chosen by $r8$classId, which each constructor sets to a
 * fixed value from 0 to 3 while storing its arguments in the same shared fields. Calling a() reads
 * those fields back with the casts that match the constructor used, so a field such as context can
 * hold a state, a scope, a String or a Context depending on the id. Some branches of ids 1, 2 and
 * 3 build a loader or coroutine object and pass it, with a stored scope, to i4.A_2.v. Id 0 either
 * plays a short vibration or starts group creation through GroupSyncManager.runOnScheduler, and
 * every path returns I3.B_2.a.
 */
package app.actions;

import app.dm.NostrEvent;
import app.group.CreateGroupAction;
import app.group.GroupSyncManager;
import app.norravio.Invoice;
import app.norravio.WalletManager;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.dalvitor.pyblock.ui.blake.MultiActionLambda;
import com.dalvitor.pyblock.ui.blake.RedeemCodeCoroutine;
import com.dalvitor.pyblock.ui.blake.RemoveSeedWallets;
import com.dalvitor.pyblock.ui.blake.WalletStatusLoader;

import androidx.compose.material3.CoreUtils;

import java.util.List;
import java.util.Set;

// Click handlers of several screens; $r8$classId selects the action and how the generic fields are read.
public final class DeferredAction implements W3.a_2 {
    public final int $r8$classId;
    /**
     * Gates every action, with a meaning that differs by id: id 0 vibrates when false and creates
     * the group when true, id 1 clears two states when true, id 2 runs only when false, id 3 runs
     * only when true.
     */
    public final boolean notificationsEnabledFlow;
    public final Object coroutineScope;
    public final Object context;
    public final Object list;
    public final Object onBack;
    public final v0.U_2 bridgeStateFlow;
    public final v0.U_2 meshStateFlow;
    public final v0.U_2 periodMsFlow;

    /**
     * Id 3: rdCodeEntered, rdCodeError and rdCodeSuccess land in bridgeStateFlow, meshStateFlow
     * and periodMsFlow, and the default branch of a() passes them to RemoveSeedWallets in that
     * order, together with the list, the Context and the back callback.
     */
    public DeferredAction(boolean b, n4.c_2 coroutineScope, Context context, List list, W3.a_2 onBack, v0.U_2 rdCodeEntered, v0.U_2 rdCodeError, v0.U_2 rdCodeSuccess) {
        this.$r8$classId = 3;
        this.notificationsEnabledFlow = b;
        this.coroutineScope = coroutineScope;
        this.context = context;
        this.list = list;
        this.onBack = onBack;
        this.bridgeStateFlow = rdCodeEntered;
        this.meshStateFlow = rdCodeError;
        this.periodMsFlow = rdCodeSuccess;
    }

    /**
     * classId 2: context holds the code String, list an Invoice, onBack the Context;
     * bridgeStateFlow is the loading state, meshStateFlow the error state, periodMsFlow the
     * success state.
     */
    public DeferredAction(boolean b, n4.c_2 coroutineScope, v0.U_2 walletLoading, String walletName, Invoice walletInfo, Context context, v0.U_2 walletName2, v0.U_2 walletInfo2) {
        this.$r8$classId = 2;
        WalletManager manager = WalletManager.INSTANCE;
        this.notificationsEnabledFlow = b;
        this.coroutineScope = coroutineScope;
        this.bridgeStateFlow = walletLoading;
        this.context = walletName;
        this.list = walletInfo;
        this.onBack = context;
        this.meshStateFlow = walletName2;
        this.periodMsFlow = walletInfo2;
    }

    /**
     * Id 1: context holds the i4.y_2 scope that a() launches on, list holds the Context, onBack
     * the NostrEvent and coroutineScope the fourth state; the first two states are the ones
     * cleared when b is true.
     */
    public DeferredAction(boolean b, v0.U_2 mutableState, v0.U_2 mutableState2, i4.y_2 coroutineScope, Context context, NostrEvent nostrEvent, v0.U_2 mutableState3, v0.U_2 mutableState4) {
        this.$r8$classId = 1;
        this.notificationsEnabledFlow = b;
        this.bridgeStateFlow = mutableState;
        this.meshStateFlow = mutableState2;
        this.context = coroutineScope;
        this.list = context;
        this.onBack = nostrEvent;
        this.periodMsFlow = mutableState3;
        this.coroutineScope = mutableState4;
    }

    /**
     * Id 0: the parameter named list is stored in onBack and the one named onBack in list, and
     * case 0 of a() matches this swap by casting onBack to W3.c_2 and list to a state. The five
     * leading states hold, in order, the busy flag, the name text, the member Set, a Boolean and a
     * Number.
     */
    public DeferredAction(boolean b, v0.U_2 mutableState, v0.U_2 mutableState2, v0.U_2 mutableState3, v0.U_2 mutableState4, v0.U_2 mutableState5, W3.c_2 list, v0.U_2 onBack) {
        this.$r8$classId = 0;
        this.notificationsEnabledFlow = b;
        this.bridgeStateFlow = mutableState;
        this.meshStateFlow = mutableState2;
        this.periodMsFlow = mutableState3;
        this.coroutineScope = mutableState4;
        this.context = mutableState5;
        this.onBack = list;
        this.list = onBack;
    }

    @Override
    public final Object a() {
        I3.B_2 unit = I3.B_2.a;
        Vibrator vibrator = null;
        // Copied into locals once so that each case can cast them to whatever type its constructor
        // stored.
        Object scopeValue = coroutineScope;
        Object callbackValue = onBack;
        Object contextValue = context;
        Object listValue = list;
        boolean flag = this.notificationsEnabledFlow;
        switch (this.$r8$classId) {
            case 0:
                if (!flag) {
                    // The waveform plays three 30 ms pulses at amplitude 220, separated by 40 ms
                    // of silence and starting at once; a repeat index of -1 plays it a single
                    // time.
                    long[] pattern = {0L, 30L, 40L, 30L, 40L, 30L};
                    int[] amplitudes = {0, 220, 0, 220, 0, 220};
                    // Vibration needs CoreUtils.enabled, a non-null CoreUtils.vibrator and
                    // hasVibrator() returning true; if any check fails the click does nothing.
                    if (CoreUtils.enabled) {
                        Vibrator candidate = CoreUtils.vibrator;
                        if (candidate != null) {
                            if (candidate.hasVibrator()) {
                                vibrator = candidate;
                            }
                            if (vibrator != null) {
                                // A Throwable from vibrate is caught and handed to a.a_2.q instead
                                // of leaving a() directly.
                                try {
                                    vibrator.vibrate(VibrationEffect.createWaveform(pattern, amplitudes, -1));
                                } catch (Throwable e) {
                                    a.a_2.q(e);
                                }
                            }
                        }
                    }
                } else {
                    Boolean value = Boolean.TRUE;
                    v0.U_2 busyState = bridgeStateFlow;
                    // The busy state is set to TRUE before the work is scheduled, and the same
                    // state object is passed to NameInputDialog along with the result state.
                    busyState.setValue(value);
                    GroupSyncManager manager = GroupSyncManager.INSTANCE;
                    String name = f4.k_2.Z0((String) meshStateFlow.getValue()).toString();
                    // The member Set read from periodMsFlow is turned into a List by J3.m_2.d1
                    // before it is passed to CreateGroupAction.
                    List members = J3.m_2.d1((Iterable) (Set) periodMsFlow.getValue());
                    boolean booleanValue = (Boolean) ((v0.U_2) scopeValue).getValue();
                    long longValue = ((Number) ((v0.U_2) contextValue).getValue()).longValue();
                    W3.c_2 onResult = (W3.c_2) callbackValue;
                    v0.U_2 resultState = (v0.U_2) listValue;
                    NameInputDialog resultCallback = new NameInputDialog(1, onResult, busyState, resultState);
                    X3.j_2.f("name", name);
                    // One errorHolder instance is given to both the MultiActionLambda and the
                    // CreateGroupAction.
                    X3.v_2 errorHolder = new X3.v_2(0);
                    GroupSyncManager.runOnScheduler(new MultiActionLambda(resultCallback, 12, errorHolder), new CreateGroupAction(errorHolder, name, members, booleanValue, longValue));
                }
                return unit;
            case 1:
                {
                    v0.U_2 firstState = bridgeStateFlow;
                    v0.U_2 secondState = meshStateFlow;
                    // True only clears the first two states and starts no load.
                    if (flag) {
                        firstState.setValue(null);
                        secondState.setValue(null);
                    } else {
                        NostrEvent nostrEvent = (NostrEvent) callbackValue;
                        v0.U_2 thirdState = periodMsFlow;
                        v0.U_2 fourthState = (v0.U_2) scopeValue;
                        Context appContext = (Context) listValue;
                        WalletStatusLoader loader = new WalletStatusLoader(appContext,
                                nostrEvent, null, (androidx.compose.runtime.MutableState) firstState, (androidx.compose.runtime.MutableState) secondState, (androidx.compose.runtime.MutableState) thirdState, (androidx.compose.runtime.MutableState) fourthState, null);
                        // The scope comes from the context field, not from coroutineScope, which
                        // for id 1 holds the fourth state.
                        i4.A_2.v((i4.y_2) contextValue, null, null, loader, 3);
                    }
                    return unit;
                }
            case 2:
                {
                    v0.U_2 loadingState = bridgeStateFlow;
                    // A click while the loading state is already true, or while the flag is set,
                    // is ignored.
                    if (!(Boolean) loadingState.getValue() && !flag) {
                        WalletManager manager = WalletManager.INSTANCE;
                        Invoice backup = (Invoice) listValue;
                        v0.U_2 successState = periodMsFlow;
                        String code = (String) contextValue;
                        Context appContext = (Context) callbackValue;
                        v0.U_2 errorState = meshStateFlow;
                        RedeemCodeCoroutine redeem = new RedeemCodeCoroutine(code, backup, appContext, loadingState, errorState, successState, null);
                        i4.A_2.v((n4.c_2) scopeValue, null, null, redeem, 3);
                    }
                    return unit;
                }
            default:
                // Id 3 acts only when the flag is true; when it is false a() returns with no
                // effect.
                if (flag) {
                    List wallets = (List) listValue;
                    v0.U_2 successState = periodMsFlow;
                    Context appContext = (Context) contextValue;
                    W3.a_2 back = (W3.a_2) callbackValue;
                    v0.U_2 enteredState = bridgeStateFlow;
                    v0.U_2 errorState = meshStateFlow;
                    RemoveSeedWallets removeSeedWallets = new RemoveSeedWallets(appContext, wallets, back, (androidx.compose.runtime.MutableState) enteredState, (androidx.compose.runtime.MutableState) errorState, (androidx.compose.runtime.MutableState) successState, null);
                    i4.A_2.v((n4.c_2) scopeValue, null, null, removeSeedWallets, 3);
                }
                return unit;
        }
    }
}
