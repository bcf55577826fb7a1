/*
 * Holds the arguments of one deferred composable call and replays it when invoked with a Composer.
 * Each constructor fixes which of the three Object slots, the boolean flag and the bit mask hold
 * which argument, and kind selects the target. invoke casts the slots back to the types that
 * target expects and passes changedBits, with its lowest bit set, through
 * ComposeUtils.updateChangedFlags. The second invoke argument is only unboxed, so a null there
 * throws, but its value is never used. Every path returns Unit.a.
 */
package app.camera;

import app.dm.ChatViewModel;

import stdlib.Unit;

import com.dalvitor.pyblock.data.blake.SentRecord;
import com.dalvitor.pyblock.data.gebo.GeboSession;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.WaviclesComposables;
import com.dalvitor.pyblock.ui.blake.PoolFeed;
import com.dalvitor.pyblock.ui.blake.MeshPeer;
import com.dalvitor.pyblock.ui.blake.SettingsDialogs;
import com.dalvitor.pyblock.ui.blake.ScreenDependencies;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;

import java.util.List;

import functions.ActionCallback;
import functions.Function1;
import functions.Function2;

import runtime.ComposeUtils;
import runtime.Composer;

import androidx.compose.ui.Modifier;

import app.ui.compat.CommonUtils;

/**
 * 可组合函数调用封装
 */
public final class ComposeCall implements Function2 {
    /**
     * Selects the composable that invoke calls: 0 to 8 each name one target, and any other value,
     * negative ones included, falls to the TextPairDialog branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    /**
     * Mask supplied by the caller; invoke ORs in 1 before handing it to updateChangedFlags, so for
     * example 6 is passed as 7.
     */
    public final int changedBits;

    /**
     * The first int becomes changedBits and the second kind; the Objects are stored in the slots
     * their names give.
     */
    public ComposeCall(int i, int i1, Object first, Object second, Object third, boolean flag) {
        this.kind = i1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.changedBits = i;
    }

    /**
     * Kind 2, MeshSessionRow: the view model goes into second and the text into first, matching
     * the casts in case 2.
     */
    public ComposeCall(ChatViewModel session, String str, boolean flag, ActionCallback action, int i) {
        this.kind = 2;
        this.second = session;
        this.first = str;
        this.flag = flag;
        this.third = action;
        this.changedBits = i;
    }

    /**
     * Kind 8, PromptRow: the leading callback is kept in third and the trailing one in second, so
     * case 8 hands them back in their original argument order.
     */
    public ComposeCall(ActionCallback action, String str, boolean flag, ActionCallback secondAction, int i) {
        this.kind = 8;
        this.third = action;
        this.first = str;
        this.flag = flag;
        this.second = secondAction;
        this.changedBits = i;
    }

    /**
     * Kind 7, GeboSessionRow: action lands in third and secondAction in second; case 7 passes
     * third before second, restoring the constructor's order.
     */
    public ComposeCall(GeboSession.State state, boolean flag, ActionCallback action, ActionCallback secondAction, int i) {
        this.kind = 7;
        this.first = state;
        this.flag = flag;
        this.third = action;
        this.second = secondAction;
        this.changedBits = i;
    }

    /**
     * General form whose last int picks the kind and whose first int is the mask; in this form the
     * callback occupies third.
     */
    public ComposeCall(Object first, boolean flag, Object second, ActionCallback action, int i, int i3) {
        this.kind = i3;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = action;
        this.changedBits = i;
    }

    /**
     * Same slot layout as the previous constructor but with a String first, as cases 0, 3, 6 and
     * the default branch expect; i is the mask and i2 the kind.
     */
    public ComposeCall(String str, Object second, boolean flag, ActionCallback action, int i, int i2) {
        this.kind = i2;
        this.first = str;
        this.second = second;
        this.flag = flag;
        this.third = action;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int anInt = ComposeUtils.updateChangedFlags(changedBits | 1);
                Function1 onChange = (Function1) second;
                ActionCallback action = (ActionCallback) third;
                String str = (String) first;
                // Case 0 casts the callbacks and the composer to the app.functions and app.runtime
                // types this target is declared with, not to the imported ones.
                CameraScreens.CameraPermissionDialog(str, flag, (app.functions.Function1) onChange, (app.functions.ActionCallback) action, (app.runtime.UiComposer) composer, anInt);
                return Unit.a;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int intBit = ((Integer) p2).intValue();
                int anInt = ComposeUtils.updateChangedFlags(changedBits | 1);
                // Here third is an Integer passed as it stands, and flag comes after it rather
                // than in second position.
                MeshPeer.CoinbaseList((List) first, (PoolFeed.ChirpCoinbase) second, (Integer) third, flag, composer, anInt);
                return Unit.a;
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int anInt = ComposeUtils.updateChangedFlags(changedBits | 1);
                String str = (String) first;
                boolean booBit = flag;
                ActionCallback action = (ActionCallback) third;
                BlakeTextStyles.MeshSessionRow((ChatViewModel) second, str, booBit, action, composer, anInt);
                return Unit.a;
            }
            case 3: {
                Composer composer = (Composer) p1;
                int intBit = ((Integer) p2).intValue();
                int anInt = ComposeUtils.updateChangedFlags(changedBits | 1);
                String str = (String) first;
                boolean booBit = flag;
                Modifier modifier = (Modifier) second;
                ActionCallback action = (ActionCallback) third;
                BlakeTextStyles.ToggleRow(str, booBit, modifier, action, composer, anInt);
                return Unit.a;
            }
            case 4: {
                Composer composer = (Composer) p1;
                int intBit = ((Integer) p2).intValue();
                int anInt = ComposeUtils.updateChangedFlags(changedBits | 1);
                SentRecord record = (SentRecord) first;
                boolean booBit = flag;
                Function1 onChange = (Function1) second;
                ActionCallback action = (ActionCallback) third;
                BlakeTextKt.SentRecordRow(record, booBit, onChange, action, composer, anInt);
                return Unit.a;
            }
            case 5: {
                Composer composer = (Composer) p1;
                int intBit = ((Integer) p2).intValue();
                int anInt = ComposeUtils.updateChangedFlags(changedBits | 1);
                WaviclesComposables.WaviclesContent((String) first, (PoolFeed.WaviclesMe) second, (List) third, flag, (v0.o_2) composer, anInt);
                return Unit.a;
            }
            case 6: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int anInt = ComposeUtils.updateChangedFlags(changedBits | 1);
                boolean booBit = flag;
                ActionCallback action = (ActionCallback) third;
                String str = (String) first;
                BlakeTextKt.DependencyRow(str, (ScreenDependencies) second, booBit, action, composer, anInt);
                return Unit.a;
            }
            case 7: {
                Composer composer = (Composer) p1;
                int intBit = ((Integer) p2).intValue();
                int anInt = ComposeUtils.updateChangedFlags(changedBits | 1);
                GeboSession.State state = (GeboSession.State) first;
                boolean booBit = flag;
                ActionCallback action = (ActionCallback) third;
                ActionCallback secondAction = (ActionCallback) second;
                BlakeTextStyles.GeboSessionRow(state, booBit, action, secondAction, composer, anInt);
                return Unit.a;
            }
            case 8: {
                Composer composer = (Composer) p1;
                int intBit = ((Integer) p2).intValue();
                int anInt = ComposeUtils.updateChangedFlags(changedBits | 1);
                ActionCallback action = (ActionCallback) third;
                String str = (String) first;
                boolean booBit = flag;
                ActionCallback secondAction = (ActionCallback) second;
                BlakeTextKt.PromptRow(action, str, booBit, secondAction, composer, anInt);
                return Unit.a;
            }
            // Reached for kind 9 and above as well as for negative kinds; first and second must
            // both be Strings or the casts throw ClassCastException.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int anInt = ComposeUtils.updateChangedFlags(changedBits | 1);
                boolean booBit = flag;
                ActionCallback action = (ActionCallback) third;
                String str = (String) first;
                String str2 = (String) second;
                SettingsDialogs.TextPairDialog(str, str2, booBit, action, composer, anInt);
                return Unit.a;
            }
        }
    }
}
