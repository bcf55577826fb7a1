package app.actions;

import app.canary.ClickActionLambda;
import app.dm.MeshSessionHandle;
import android.content.Context;
import android.graphics.Bitmap;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import app.group.GroupInfo;
import app.group.GroupSnapshot;
import app.group.GroupSyncManager;
import com.dalvitor.pyblock.data.groups.GroupThread;
import com.dalvitor.pyblock.ui.blake.BlakeHelpers;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.ImageDialogs;
import com.dalvitor.pyblock.ui.blake.WalletScreensKt;
import java.util.Iterator;
import java.util.Map;

/**
 * Screens for one group: its details with their confirm dialogs, an expiry duration picker, and
 * the screen built by showLeaveConfirm. Every method opens with composer.Y and ends by handing a
 * rerun callback to the object returned by composer.u().
 */
public abstract class GroupLineRenderer {
    public static final D0.e cachedLambda;

    /**
     * Renders the details dialog for the group whose id equals gid. meshSessionHandle must be
     * non-null because ownPubkey is read from it directly. If no thread or info matches gid, the
     * title falls back to a dash and the expiry picker never opens.
     */
    public static final void showGroupDetails(final MeshSessionHandle meshSessionHandle, final String gid, final W3.a_2 onBack, final W3.a_2 onLeave, v0.o_2 composer, final int i) {
        Object obj;
        composer.Y(2003424926);
        // Bits of the flags record which arguments changed since the last composition.
        int flags;
        // Each argument owns a 3-bit field in i: mask 6 for the first, 48, 384 and 3072 for the
        // next three. When the caller leaves a field at zero, it is filled here with the higher
        // value (4, 32, 256, 2048) if the check returns true, and the lower one otherwise.
        if ((i & 6) == 0) {
            flags = (composer.h(meshSessionHandle) ? 4 : 2) | i;
        } else {
            flags = i;
        }
        if ((i & 48) == 0) {
            flags |= composer.f(gid) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            flags |= composer.h(onBack) ? 256 : 128;
        }
        int dirty = (i & 3072) == 0 ? flags | (composer.h(onLeave) ? 2048 : 1024) : flags;
        // The body is skipped only when dirty masked with 1171 equals 1170 (1024|128|16|2),
        // meaning every argument holds its lower value and bit 0 is clear, and composer.C() also
        // returns true. In every other case the whole body runs.
        if ((dirty & 1171) != 1170 || !composer.C()) {
            v0.O0_2 groupsState = v0.d_2.y(GroupSyncManager.groupsFlow, composer);
            // Linear scan of the current snapshot. The first thread whose id matches gid wins, and
            // obj stays null when the list is empty or nothing matches.
            Iterator it = ((GroupSnapshot) groupsState.getValue()).threads.iterator();
            while (true) {
                if (it.hasNext()) {
                    obj = it.next();
                    if (X3.j_2.a(((GroupThread) obj).getGid(), gid)) {
                        break;
                    }
                } else {
                    obj = null;
                    break;
                }
            }
            final GroupThread groupThread = (GroupThread) obj;
            // This is null when the info map has no entry for gid. The expiry picker below checks
            // for that before reading expiresAt.
            final GroupInfo groupInfo = (GroupInfo) ((GroupSnapshot) groupsState.getValue()).info.get(gid);
            // Each read of composer.L() takes the next slot in order, and a value equal to empty
            // means nothing has been stored yet. Adding, removing or reordering these blocks
            // changes which stored state each one gets back on later passes.
            Object rememberedValue = composer.L();
            v0.O_2 empty = v0.l_2.a;
            v0.O_2 policy = v0.O_2.D;
            if (rememberedValue == empty) {
                rememberedValue = v0.d_2.P(null, policy);
                composer.g0(rememberedValue);
            }
            final v0.U_2 state = (v0.U_2) rememberedValue;
            Object rememberedValue2 = composer.L();
            if (rememberedValue2 == empty) {
                rememberedValue2 = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(rememberedValue2);
            }
            final v0.U_2 state2 = (v0.U_2) rememberedValue2;
            Object rememberedValue3 = composer.L();
            if (rememberedValue3 == empty) {
                rememberedValue3 = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(rememberedValue3);
            }
            final v0.U_2 state3 = (v0.U_2) rememberedValue3;
            Object rememberedValue4 = composer.L();
            if (rememberedValue4 == empty) {
                rememberedValue4 = v0.d_2.P(null, policy);
                composer.g0(rememberedValue4);
            }
            final v0.U_2 state4 = (v0.U_2) rememberedValue4;
            Object rememberedValue5 = composer.L();
            if (rememberedValue5 == empty) {
                rememberedValue5 = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(rememberedValue5);
            }
            final v0.U_2 state5 = (v0.U_2) rememberedValue5;
            Object rememberedValue6 = composer.L();
            if (rememberedValue6 == empty) {
                rememberedValue6 = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(rememberedValue6);
            }
            final v0.U_2 state6 = (v0.U_2) rememberedValue6;
            Object rememberedValue7 = composer.L();
            if (rememberedValue7 == empty) {
                rememberedValue7 = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(rememberedValue7);
            }
            final v0.U_2 state7 = (v0.U_2) rememberedValue7;
            Object rememberedValue8 = composer.L();
            if (rememberedValue8 == empty) {
                rememberedValue8 = v0.d_2.P(J3.w_2.b, policy);
                composer.g0(rememberedValue8);
            }
            v0.U_2 state8 = (v0.U_2) rememberedValue8;
            String stringResource = app.util4.L_2.u(2131756717, composer);
            final String stringResource2 = app.util4.L_2.u(2131756712, composer);
            final String stringResource3 = app.util4.L_2.u(2131756714, composer);
            final String stringResource4 = app.util4.L_2.u(2131756715, composer);
            String stringResource5 = app.util4.L_2.u(2131756796, composer);
            final String ownPubkey = meshSessionHandle.ownPubkey;
            String stringResource6 = app.util4.L_2.u(2131756797, composer);
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.b);
            Object rememberedValue9 = composer.L();
            // The scope is built only when the slot is empty. On every later pass the stored
            // object is cast and reused as it is.
            final n4.c_2 coroutineScope = ((v0.v_2) (rememberedValue9 == empty ? BlakeHelpers.rememberNode(v0.d_2.C(composer), composer) : rememberedValue9)).b;
            Object rememberedValue10 = composer.L();
            if (rememberedValue10 == empty) {
                rememberedValue10 = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(rememberedValue10);
            }
            final v0.U_2 state9 = (v0.U_2) rememberedValue10;
            Object rememberedValue11 = composer.L();
            if (rememberedValue11 == empty) {
                rememberedValue11 = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(rememberedValue11);
            }
            final v0.U_2 state10 = (v0.U_2) rememberedValue11;
            Object rememberedValue12 = composer.L();
            if (rememberedValue12 == empty) {
                rememberedValue12 = v0.d_2.P(null, policy);
                composer.g0(rememberedValue12);
            }
            final v0.U_2 state11 = (v0.U_2) rememberedValue12;
            g.a_2 contract = new g.a_2(3);
            // The launcher callback is rebuilt when the scope, the context or stringResource6
            // changes. Otherwise the first one is kept.
            boolean changed = composer.h(coroutineScope) | composer.h(context) | composer.f(stringResource6);
            Object rememberedValue13 = composer.L();
            if (changed || rememberedValue13 == empty) {
                rememberedValue13 = new RelayFetcher(coroutineScope, state9, state, stringResource6, context, state11);
                composer.g0(rememberedValue13);
            }
            final d.h_2 rememberActivityResultLauncher = z.c_2.Q(contract, (W3.c_2) rememberedValue13, composer, 0);
            // A missing thread or a null name both end up as the em dash title.
            String stringValue = groupThread != null ? groupThread.getName() : null;
            if (stringValue == null) {
                stringValue = "\u2014";
            }
            // dirty & 0x380 passes onBack's bits on unchanged, because onBack sits in the third
            // position for TitledDialog as well.
            WalletScreensKt.TitledDialog(stringValue, BlakeTheme.colorWhite, onBack, false, D0.j_2.b(574926497, new GroupScreenContent(groupInfo, groupThread, gid, state3, meshSessionHandle, ownPubkey, stringResource2, state, state4, state9, rememberActivityResultLauncher, state10, stringResource3, state7, state8, state6, state5, state2), composer), composer, dirty & 0x380 | 0x6000, 8);
            // The picker needs both the state6 flag and a non-null groupInfo. If the info is
            // missing, the flag can stay true and nothing is shown.
            if (((Boolean) state6.getValue()).booleanValue() && groupInfo != null) {
                // On both branches each composer.W call is closed by composer.p(false) under its
                // own key. Any new branch should keep them paired.
                composer.W(1146459345);
                // (dirty & 112) == 32 is true when gid's field holds its higher value. That
                // rebuilds the handler for a new group id.
                boolean changed2 = ((dirty & 112) == 32) | composer.f(stringResource2);
                Object rememberedValue14 = composer.L();
                if (changed2 || rememberedValue14 == empty) {
                    rememberedValue14 = new ExpirySelectedHandler(gid, state6, stringResource2, state);
                    composer.g0(rememberedValue14);
                }
                W3.c_2 function1 = (W3.c_2) rememberedValue14;
                Object rememberedValue15 = composer.L();
                if (rememberedValue15 == empty) {
                    rememberedValue15 = new StateSetterTask(19, state6);
                    composer.g0(rememberedValue15);
                }
                showTimestamp(groupInfo.expiresAt, function1, (W3.a_2) rememberedValue15, composer, 384);
                composer.p(false);
            } else {
                composer.W(1180704100);
                composer.p(false);
            }
            // The image dialog appears only while state11 holds a bitmap. The wrapper and the
            // capture callback are rebuilt when that bitmap changes.
            Bitmap bitmap = (Bitmap) state11.getValue();
            if (bitmap == null) {
                composer.W(1180734231);
                composer.p(false);
            } else {
                composer.W(1180734232);
                boolean bitmapChanged = composer.f(bitmap);
                Object rememberedValue16 = composer.L();
                if (bitmapChanged || rememberedValue16 == empty) {
                    rememberedValue16 = new O0.g_2(bitmap);
                    composer.g0(rememberedValue16);
                }
                O0.g_2 imageBitmap = (O0.g_2) rememberedValue16;
                Object rememberedValue17 = composer.L();
                if (rememberedValue17 == empty) {
                    rememberedValue17 = new StateSetterTask(20, state11);
                    composer.g0(rememberedValue17);
                }
                W3.a_2 actionCallback = (W3.a_2) rememberedValue17;
                // Everything the capture callback closes over, other than the remembered states,
                // is part of this check. A new scope, gid, bitmap or either string rebuilds it.
                boolean changed3 = composer.h(coroutineScope) | ((dirty & 112) == 32) | composer.f(stringResource6) | composer.f(stringResource5) | composer.h(bitmap);
                Object rememberedValue18 = composer.L();
                if (changed3 || rememberedValue18 == empty) {
                    CaptureLambda captureLambda = new CaptureLambda(state11, bitmap, coroutineScope, state9, state, gid, stringResource6, stringResource5);
                    composer.g0(captureLambda);
                    rememberedValue18 = captureLambda;
                }
                ImageDialogs.showImageDialog(imageBitmap, actionCallback, (W3.c_2) rememberedValue18, null, composer, 48);
                composer.p(false);
            }
            if (((Boolean) state10.getValue()).booleanValue()) {
                composer.W(1146481385);
                String stringResource7 = app.util4.L_2.u(2131756801, composer);
                String stringResource8 = app.util4.L_2.u(2131756800, composer);
                String stringResource9 = app.util4.L_2.u(2131756799, composer);
                boolean changedInstance = composer.h(coroutineScope) | ((dirty & 112) == 32) | composer.f(stringResource6) | composer.f(stringResource5);
                Object rememberedValue19 = composer.L();
                if (changedInstance || rememberedValue19 == empty) {
                    DraftActionTask draftActionTask = new DraftActionTask(coroutineScope, state9, state, gid, stringResource6, stringResource5, 0);
                    composer.g0(draftActionTask);
                    rememberedValue19 = draftActionTask;
                }
                W3.a_2 actionCallback2 = (W3.a_2) rememberedValue19;
                Object rememberedValue20 = composer.L();
                if (rememberedValue20 == empty) {
                    rememberedValue20 = new StateSetterTask(21, state10);
                    composer.g0(rememberedValue20);
                }
                BlakeTextKt.ConfirmDialog(stringResource7, stringResource8, stringResource9, false, null, actionCallback2, (W3.a_2) rememberedValue20, composer, 1572864, 24);
                composer.p(false);
            } else {
                composer.W(1181441156);
                composer.p(false);
            }
            if (((Boolean) state5.getValue()).booleanValue()) {
                composer.W(1146490804);
                String stringResource10 = app.util4.L_2.u(2131756823, composer);
                String stringResource11 = app.util4.L_2.u(2131756821, composer);
                String stringResource12 = app.util4.L_2.u(2131756820, composer);
                boolean changed4 = ((dirty & 112) == 32) | composer.f(stringResource2);
                Object rememberedValue21 = composer.L();
                if (changed4 || rememberedValue21 == empty) {
                    rememberedValue21 = new ClickActionLambda(gid, stringResource2, state, 2);
                    composer.g0(rememberedValue21);
                }
                W3.a_2 actionCallback3 = (W3.a_2) rememberedValue21;
                Object rememberedValue22 = composer.L();
                if (rememberedValue22 == empty) {
                    rememberedValue22 = new StateSetterTask(22, state5);
                    composer.g0(rememberedValue22);
                }
                BlakeTextKt.ConfirmDialog(stringResource10, stringResource11, stringResource12, false, null, actionCallback3, (W3.a_2) rememberedValue22, composer, 1575936, 16);
                composer.p(false);
            } else {
                composer.W(1181835972);
                composer.p(false);
            }
            // A non-null state4 names a member for the confirm dialog, and its display name is
            // formatted into the title. Clearing state4 hides the dialog.
            final String str = (String) state4.getValue();
            if (str == null) {
                composer.W(1181868924);
                composer.p(false);
            } else {
                composer.W(1181868925);
                String formattedString = app.util4.L_2.v(2131756815, new Object[]{meshSessionHandle.displayName(str)}, composer);
                String stringResource13 = app.util4.L_2.u(2131756814, composer);
                String stringResource14 = app.util4.L_2.u(2131756813, composer);
                // The remove action is rebuilt when gid, the chosen member or the message string
                // changes.
                boolean changed5 = ((dirty & 112) == 32) | composer.f(str) | composer.f(stringResource);
                Object rememberedValue23 = composer.L();
                if (changed5 || rememberedValue23 == empty) {
                    VibrateAndSyncAction removeAction = new VibrateAndSyncAction((Object) gid, (Object) str, (Object) stringResource, (Object) state, 2);
                    composer.g0(removeAction);
                    rememberedValue23 = removeAction;
                }
                W3.a_2 actionCallback4 = (W3.a_2) rememberedValue23;
                Object rememberedValue24 = composer.L();
                if (rememberedValue24 == empty) {
                    rememberedValue24 = new StateSetterTask(16, state4);
                    composer.g0(rememberedValue24);
                }
                BlakeTextKt.ConfirmDialog(formattedString, stringResource13, stringResource14, false, null, actionCallback4, (W3.a_2) rememberedValue24, composer, 1572864, 24);
                composer.p(false);
            }
            if (((Boolean) state2.getValue()).booleanValue()) {
                composer.W(1146517645);
                String stringResource15 = app.util4.L_2.u(2131756742, composer);
                String stringResource16 = app.util4.L_2.u(2131756741, composer);
                String stringResource17 = app.util4.L_2.u(2131756740, composer);
                // (dirty & 7168) == 2048 is true when onLeave's field holds its higher value. A
                // new onLeave therefore rebuilds the leave action as well.
                boolean changed6 = ((dirty & 112) == 32) | ((dirty & 7168) == 2048) | composer.f(stringResource4);
                Object rememberedValue25 = composer.L();
                if (changed6 || rememberedValue25 == empty) {
                    VibrateAndSyncAction leaveAction = new VibrateAndSyncAction(gid, onLeave, stringResource4, state, 3);
                    composer.g0(leaveAction);
                    rememberedValue25 = leaveAction;
                }
                W3.a_2 actionCallback5 = (W3.a_2) rememberedValue25;
                Object rememberedValue26 = composer.L();
                if (rememberedValue26 == empty) {
                    rememberedValue26 = new StateSetterTask(17, state2);
                    composer.g0(rememberedValue26);
                }
                BlakeTextKt.ConfirmDialog(stringResource15, stringResource16, stringResource17, false, null, actionCallback5, (W3.a_2) rememberedValue26, composer, 1572864, 24);
                composer.p(false);
            } else {
                composer.W(1182630564);
                composer.p(false);
            }
            if (((Boolean) state3.getValue()).booleanValue()) {
                composer.W(1146529051);
                String stringResource18 = app.util4.L_2.u(2131756698, composer);
                String stringResource19 = app.util4.L_2.u(2131756697, composer);
                String stringResource20 = app.util4.L_2.u(2131756695, composer);
                // This callback captures only gid and onLeave, so no string takes part in the
                // check.
                boolean changed7 = ((dirty & 112) == 32) | ((dirty & 7168) == 2048);
                Object rememberedValue27 = composer.L();
                if (changed7 || rememberedValue27 == empty) {
                    rememberedValue27 = new GroupIdCallback(gid, onLeave, 0);
                    composer.g0(rememberedValue27);
                }
                W3.a_2 actionCallback6 = (W3.a_2) rememberedValue27;
                Object rememberedValue28 = composer.L();
                if (rememberedValue28 == empty) {
                    rememberedValue28 = new StateSetterTask(18, state3);
                    composer.g0(rememberedValue28);
                }
                BlakeTextKt.ConfirmDialog(stringResource18, stringResource19, stringResource20, false, null, actionCallback6, (W3.a_2) rememberedValue28, composer, 1572864, 24);
                composer.p(false);
            } else {
                composer.W(1182905348);
                composer.p(false);
            }
        } else {
            composer.Q();
        }
        // This runs whether the body ran or was skipped. The rerun callback gets the original i,
        // not dirty, so a rerun works out its own argument bits again.
        v0.j0_2 endRestartGroup = composer.u();
        if (endRestartGroup != null) {
            endRestartGroup.d = new UtxoLambda(meshSessionHandle, gid, onBack, onLeave, i, 3);
        }
    }

    /**
     * Shows a picker with four expiry durations. currentExpiry and onSelect are passed on to the
     * content, and onClose dismisses the dialog.
     */
    public static final void showDurationPicker(final String currentExpiry, final W3.a_2 onClose, final W3.c_2 onSelect, v0.o_2 composer, final int i) {
        composer.Y(-190562017);
        int dirty;
        if ((i & 6) == 0) {
            dirty = (composer.f(currentExpiry) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 48) == 0) {
            dirty |= composer.h(onClose) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            dirty |= composer.h(onSelect) ? 256 : 128;
        }
        // 147 keeps the lower bit of each of the three fields plus bit 0. 146 (128|16|2) is the
        // all-lower pattern that allows skipping.
        if ((dirty & 147) == 146 && composer.C()) {
            composer.Q();
        } else {
            Object rememberedValue = composer.L();
            v0.O_2 empty = v0.l_2.a;
            v0.O_2 policy = v0.O_2.D;
            if (rememberedValue == empty) {
                // The default selection is 604800 seconds (7 × 86400), the same value as the third
                // duration entry.
                rememberedValue = v0.d_2.P(604800L, policy);
                composer.g0(rememberedValue);
            }
            final v0.U_2 state = (v0.U_2) rememberedValue;
            Object rememberedValue2 = composer.L();
            if (rememberedValue2 == empty) {
                rememberedValue2 = v0.d_2.P(10, policy);
                composer.g0(rememberedValue2);
            }
            v0.U_2 state2 = (v0.U_2) rememberedValue2;
            Object rememberedValue3 = composer.L();
            if (rememberedValue3 == empty) {
                rememberedValue3 = v0.d_2.P(Boolean.TRUE, policy);
                composer.g0(rememberedValue3);
            }
            v0.U_2 state3 = (v0.U_2) rememberedValue3;
            Object rememberedValue4 = composer.L();
            if (rememberedValue4 == empty) {
                rememberedValue4 = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(rememberedValue4);
            }
            v0.U_2 state4 = (v0.U_2) rememberedValue4;
            Object rememberedValue5 = composer.L();
            if (rememberedValue5 == empty) {
                rememberedValue5 = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(rememberedValue5);
            }
            v0.U_2 state5 = (v0.U_2) rememberedValue5;
            // Durations in seconds, each paired with the string resource of its label.
            I3.k_2[] durations = new I3.k_2[4];
            durations[0] = new I3.k_2(3600L, 2131756722);
            durations[1] = new I3.k_2(86400L, 2131756721);
            durations[2] = new I3.k_2(604800L, 2131756724);
            durations[3] = new I3.k_2(2592000L, 2131756723);
            Map mapOf = J3.C_2.f0(durations);
            // dirty << 3 moves onClose's field from the second slot into the third (for example 32
            // << 3 = 256), which is where TitledDialog takes it.
            WalletScreensKt.TitledDialog(app.util4.L_2.u(2131756748, composer), BlakeTheme.colorWhite, onClose, false, D0.j_2.b(-1611852164, new SettingsContent(currentExpiry, onSelect, mapOf, state, state2, state3, state4, state5), composer), composer, dirty << 3 & 0x380 | 0x6000, 8);
        }
        v0.j0_2 endRestartGroup = composer.u();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ComposeCallWrapper(currentExpiry, onClose, onSelect, i, 0);
        }
    }

    /**
     * client is not dereferenced here. It is only passed into the content and the rerun callback.
     */
    public static final void showLeaveConfirm(final MeshSessionHandle client, final String gid, final W3.a_2 onClose, v0.o_2 composer, final int i) {
        int flags;
        composer.Y(2085237919);
        if ((i & 6) == 0) {
            flags = (composer.h(client) ? 4 : 2) | i;
        } else {
            flags = i;
        }
        if ((i & 48) == 0) {
            flags |= composer.f(gid) ? 32 : 16;
        }
        int dirty = (i & 384) == 0 ? flags | (composer.h(onClose) ? 256 : 128) : flags;
        if ((dirty & 147) == 146 && composer.C()) {
            composer.Q();
        } else {
            // gidFlags == 32 means gid's field holds its higher value. The two states below and
            // the loader are then created again instead of reused.
            int gidFlags = dirty & 112;
            // The first two states are reset whenever the group id changes.
            boolean changed = gidFlags == 32;
            Object rememberedValue = composer.L();
            v0.O_2 empty = v0.l_2.a;
            v0.O_2 policy = v0.O_2.D;
            if (changed || rememberedValue == empty) {
                rememberedValue = v0.d_2.P(null, policy);
                composer.g0(rememberedValue);
            }
            v0.U_2 state = (v0.U_2) rememberedValue;
            boolean changed2 = gidFlags == 32;
            Object rememberedValue2 = composer.L();
            if (changed2 || rememberedValue2 == empty) {
                rememberedValue2 = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(rememberedValue2);
            }
            final v0.U_2 state2 = (v0.U_2) rememberedValue2;
            Object rememberedValue3 = composer.L();
            if (rememberedValue3 == empty) {
                rememberedValue3 = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(rememberedValue3);
            }
            final v0.U_2 state3 = (v0.U_2) rememberedValue3;
            Object rememberedValue4 = composer.L();
            if (rememberedValue4 == empty) {
                rememberedValue4 = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(rememberedValue4);
            }
            final v0.U_2 state4 = (v0.U_2) rememberedValue4;
            // The loader is rebuilt when state or gid changes, and gid goes with it into v0.d_2.f.
            // A new group id therefore brings a fresh loader that writes into the reset state.
            boolean changed3 = composer.f(state) | (gidFlags == 32);
            Object rememberedValue5 = composer.L();
            if (changed3 || rememberedValue5 == empty) {
                rememberedValue5 = new LinkLoader(gid, state, null);
                composer.g0(rememberedValue5);
            }
            v0.d_2.f((W3.e) rememberedValue5, gid, composer);
            String title = app.util4.L_2.u(2131756686, composer);
            long color = BlakeTheme.colorWhite;
            // state2, state3 and state4 are created here and passed straight into the content.
            // Only the first two are tied to gid.
            ScreenContent screenContent = new ScreenContent((Object) client, (Object) gid, state2, state, state3, (Object) state4, 0);
            WalletScreensKt.TitledDialog(title, color, onClose, false, D0.j_2.b(663947772, screenContent, composer), composer, dirty & 0x380 | 0x6000, 8);
        }
        v0.j0_2 endRestartGroup = composer.u();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ComposableInvoker(client, gid, onClose, i, 0);
        }
    }
}
