package app.actions;

import android.content.Context;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import com.dalvitor.pyblock.ui.blake.BlakeBoxShape;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.ChatComponentsKt;
import com.dalvitor.pyblock.ui.blake.IconType;
import com.dalvitor.pyblock.ui.blake.ReactionIcon;
import com.dalvitor.pyblock.ui.blake.SettingsDialogs;
import com.dalvitor.pyblock.ui.blake.SwitchableContent2;
import com.dalvitor.pyblock.ui.blake.WalletScreensKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dm.ChatViewModel;
import app.dm.ItemLambda;
import app.dm.PostCallback;
import app.dm.RelayCallbacks;
import app.group.GroupJoinRow;
import app.group.GroupLinkRow;
import app.group.GroupSnapshot;
import app.group.GroupSyncManager;
import app.media2.MediaItem;
import app.media2.PyBlockMediaUtils;
import app.media2.SenderRole;
import app.media2.TranslationNote;
import app.vault.UiAction;

public abstract class GroupLineRenderer {

    /** Section listing a group's links and join rows, with the dialogs they open. */
    public static final void renderGroup(String groupId, v0.o_2 $composer, int $changed) {
        $composer.Y(2128319865);
        int $dirty;
        // Each parameter gets a two-bit slot in $changed, and groupId owns mask 6. When the caller
        // leaves it clear, it is filled here with 4 or 2 from $composer.f(groupId), and the other
        // bits of $changed are kept.
        if (($changed & 6) == 0) {
            $dirty = ($composer.f(groupId) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // This skips only when the low bits read exactly 2. For example, $dirty 2 gives 2 & 3 = 2,
        // so the body may be skipped; $dirty 4 gives 4 & 3 = 0, so the body runs.
        if (($dirty & 3) == 2 && $composer.C()) {
            $composer.Q();
        } else {
            v0.O0_2 snapState = v0.d_2.y(GroupSyncManager.groupsFlow, $composer);
            List links = (List) ((GroupSnapshot) snapState.getValue()).linksByGroup.get(groupId);
            // A group with no entry in linksByGroup falls back to J3.u_2.b. This keeps the
            // iteration below from ever seeing null.
            if (links == null) {
                links = J3.u_2.b;
            }
            // The three remembered slots are read in this fixed order, and the sentinel v0.l_2.a
            // marks a slot not yet filled. Each state is therefore created once and reused after
            // that, so reordering these reads would mix up the states.
            Object remembered = $composer.L();
            v0.O_2 empty = v0.l_2.a;
            v0.O_2 policy = v0.O_2.D;
            if (remembered == empty) {
                remembered = v0.d_2.P(Boolean.FALSE, policy);
                $composer.g0(remembered);
            }
            v0.U_2 durState = (v0.U_2) remembered;
            Object remembered2 = $composer.L();
            // This stays null when no link row's url matches the open dialog's link. The dialog
            // then opens with enabled false.
            Object match = null;
            if (remembered2 == empty) {
                remembered2 = v0.d_2.P(null, policy);
                $composer.g0(remembered2);
            }
            v0.U_2 linkDlg = (v0.U_2) remembered2;
            Object remembered3 = $composer.L();
            if (remembered3 == empty) {
                remembered3 = v0.d_2.P(null, policy);
                $composer.g0(remembered3);
            }
            v0.U_2 leaveDlg = (v0.U_2) remembered3;
            // This is whole seconds, truncated. For example, 1,234,567 ms becomes 1,234. It is
            // taken again on every run of this body and handed to ItemLambda.
            long nowSec = System.currentTimeMillis() / 1000;
            SettingsDialogs.section(app.util4.L_2.u(2131756759, $composer),
                D0.j_2.b(1315361070, new ItemLambda(links, nowSec, linkDlg, leaveDlg, durState), $composer),
                $composer, 48);
            Iterable joins = ((GroupSnapshot) snapState.getValue()).joins;
            ArrayList groupJoins = new ArrayList<>();
            for (Object element : joins) {
                if (X3.j_2.a(((GroupJoinRow) element).groupId, groupId)) {
                    groupJoins.add(element);
                }
            }
            // vm is passed as null here, so the RelayCallbacks built inside renderRows holds a
            // null view model.
            renderRows(null, groupJoins, (GroupSnapshot) snapState.getValue(), $composer, 6);
            if ((Boolean) durState.getValue()) {
                // Both branches open with distinct keys and share the close at 105. Neither branch
                // may return before that close.
                $composer.W(911037304);
                Object onDismiss = $composer.L();
                if (onDismiss == empty) {
                    onDismiss = new StateLambda(5, durState);
                    $composer.g0(onDismiss);
                }
                W3.a_2 dismissAction = (W3.a_2) onDismiss;
                Object onPick = $composer.L();
                if (onPick == empty) {
                    onPick = new StateSetter2(0, durState, linkDlg);
                    $composer.g0(onPick);
                }
                // The groupId slot (mask 0xe) is passed through. 0x1b0 = 0x30 | 0x180 sets both
                // bits of the next two slots, one for each remembered callback.
                showDurationPicker(groupId, dismissAction, (W3.c_2) onPick, $composer, $dirty & 0xe | 0x1b0);
            } else {
                $composer.W(-1822523351);
            }
            $composer.p(false);
            String link = (String) linkDlg.getValue();
            if (link != null) {
                $composer.W(-1822506239);
                Iterator iterator = links.iterator();
                while (iterator.hasNext()) {
                    Object row = iterator.next();
                    if (X3.j_2.a(((GroupLinkRow) row).url, link)) {
                        match = row;
                        break;
                    }
                }
                GroupLinkRow matched = (GroupLinkRow) match;
                // A link that has disappeared from the rows since the dialog opened shows as
                // disabled, not as an error.
                boolean enabled = matched != null && matched.enabled;
                Object onClose = $composer.L();
                if (onClose == empty) {
                    onClose = new StateLambda(6, linkDlg);
                    $composer.g0(onClose);
                }
                renderDialog(link, enabled, (W3.a_2) onClose, $composer, 384);
            } else {
                $composer.W(-1822506240);
            }
            $composer.p(false);
            GroupLinkRow leaveRow = (GroupLinkRow) leaveDlg.getValue();
            if (leaveRow == null) {
                $composer.W(-1822382829);
                $composer.p(false);
            } else {
                $composer.W(-1822382828);
                String title = app.util4.L_2.u(2131756751, $composer);
                String message = app.util4.L_2.u(2131756750, $composer);
                String confirm = app.util4.L_2.u(2131756749, $composer);
                // A slot value of 4 means $composer.f(groupId) returned true on this pass.
                boolean idChanged = ($dirty & 0xe) == 4;
                boolean changed = $composer.f(leaveRow) | idChanged;
                Object onConfirm = $composer.L();
                // Unlike the other callbacks, which are built once, the confirm action is rebuilt
                // whenever leaveRow or groupId changes. This keeps it from acting on a stale row
                // or group.
                if (changed || onConfirm == empty) {
                    onConfirm = new UiAction(groupId, 2, leaveRow);
                    $composer.g0(onConfirm);
                }
                W3.a_2 confirmAction = (W3.a_2) onConfirm;
                Object onCancel = $composer.L();
                if (onCancel == empty) {
                    onCancel = new StateLambda(7, leaveDlg);
                    $composer.g0(onCancel);
                }
                BlakeTextKt.confirmDialog(title, message, confirm, false, null, confirmAction, (W3.a_2) onCancel,
                    $composer, 1572864, 24);
                $composer.p(false);
            }
        }
        v0.j0_2 endRestartGroup = $composer.u();
        if (endRestartGroup != null) {
            // The restart object keeps the caller's original $changed, not $dirty.
            endRestartGroup.d = new TextInvoker(groupId, $changed, 0);
        }
    }

    /** Square badge with a tinted background and border, showing the MANNAZ rune. */
    public static final void drawIconBadge(float size, v0.o_2 $composer, int $changed) {
        $composer.Y(-1103187478);
        if (((($changed & 6) == 0 ? ($composer.c(size) ? 4 : 2) | $changed : $changed) & 3) == 2 && $composer.C()) {
            $composer.Q();
        } else {
            H0.o_2 sized = androidx.compose.foundation.layout.c_2.j(H0.l_2.a, size);
            long accent = BlakeTheme.accent;
            // The background uses the accent at 10% alpha, and the border below uses it at 45%.
            long background = O0.v_2.b(accent, 0.1F);
            BlakeBoxShape shape = BlakeBoxShape.INSTANCE;
            H0.o_2 modifier = I4.d_2.l(androidx.compose.foundation.a_2.b(sized, background, shape), 1,
                O0.v_2.b(accent, 0.45F), shape);
            e1.E_2 measurePolicy = b0.o_2.e(H0.b_2.C, false);
            int keyHash = $composer.P;
            v0.f0_2 locals = $composer.m();
            H0.o_2 materialized = H0.a_2.d(modifier, $composer);
            g1.i_2 factory = g1.j_2.b;
            $composer.a0();
            if ($composer.O) {
                $composer.l(factory);
            } else {
                $composer.j0();
            }
            v0.d_2.X(g1.j_2.f, measurePolicy, $composer);
            v0.d_2.X(g1.j_2.e, locals, $composer);
            g1.h_2 setHash = g1.j_2.g;
            // The key hash is written only when inserting, or when the stored value differs from
            // $composer.P.
            if ($composer.O || !X3.j_2.a($composer.L(), keyHash)) {
                A.n_2.u(keyHash, $composer, keyHash, setHash);
            }
            v0.d_2.X(g1.j_2.d, materialized, $composer);
            // The rune is drawn at 55% of the badge. For example, size 40 gives 22.
            SettingsDialogs.runeIcon(ReactionIcon.MANNAZ, IconType.CAST, accent, size * 0.55F, null, $composer, 54, 16);
            $composer.p(true);
        }
        v0.j0_2 endRestartGroup = $composer.u();
        if (endRestartGroup != null) {
            endRestartGroup.d = new FloatInvoker($changed, 0, size);
        }
    }

    /** Renders one entry: a parsed media item, else a pyblock:eaud? voice player, else a placeholder label. */
    public static final void renderEntry(String str, boolean z, SenderRole senderRole, W3.c_2 itemAction,
            W3.a_2 actionCallback, v0.o_2 $composer, int $changed) {
        $composer.Y(-1343934121);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.f(str) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.g(z) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            // senderRole is compared by its ordinal, so only a change of enum constant sets 256.
            $dirty |= $composer.d(senderRole.ordinal()) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer.h(itemAction) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= $composer.h(actionCallback) ? 16384 : 8192;
        }
        // 0x2493 covers bit 0 plus the low bit of each of the five slots. 9362 = 0x2492 means
        // every slot reads 2 and bit 0 is clear. Only then may the body be skipped.
        if (($dirty & 0x2493) == 9362 && $composer.C()) {
            $composer.Q();
        } else {
            int strBits = $dirty & 0xe;
            boolean keyChanged = strBits == 4;
            Object objL = $composer.L();
            v0.O_2 empty = v0.l_2.a;
            // Parsing is repeated only when the str slot reads 4. Otherwise the cached MediaItem,
            // which may be null, is reused.
            if (keyChanged || objL == empty) {
                objL = PyBlockMediaUtils.parseMediaUrl(str);
                $composer.g0(objL);
            }
            MediaItem mediaItem = (MediaItem) objL;
            boolean keyChanged2 = strBits == 4;
            Object objL2 = $composer.L();
            if (keyChanged2 || objL2 == empty) {
                // A null is stored when the check fails or the audio parse yields no payload. A
                // malformed audio entry therefore falls through to the placeholder.
                boolean isAudio = f4.r_2.l0(false, str, "pyblock:eaud?");
                objL2 = null;
                if (isAudio) {
                    TranslationNote parsed = PyBlockMediaUtils.parseAudioUrl(str);
                    if (parsed != null && parsed.payload != null) {
                        objL2 = parsed;
                    }
                }
                $composer.g0(objL2);
            }
            TranslationNote note = (TranslationNote) objL2;
            // A parsed media item wins over a voice note when both parse.
            if (mediaItem != null) {
                $composer.W(1264490472);
                BlakeTextKt.mediaItemView(mediaItem, senderRole, itemAction, actionCallback, $composer,
                    $dirty >> 3 & 0x1ff0);
                $composer.p(false);
            } else if (note != null) {
                $composer.W(1264493871);
                // Only z's slot (mask 0x70) is forwarded, in the same position it holds here.
                ChatComponentsKt.drawVoicePlayer(note, z, $composer, $dirty & 0x70);
                $composer.p(false);
            } else {
                $composer.W(544650343);
                String label = app.util4.L_2.u(2131756762, $composer);
                float spacing = BlakeTheme.spacing;
                p1.H_2 textStyle = BlakeTheme.createTextStyle(9.0F, u1.z_2.C);
                long muted = BlakeTheme.muted;
                BlakeTextStyles.styledText(label,
                    androidx.compose.foundation.layout.a_2.g(I4.d_2.l(H0.l_2.a, 1, O0.v_2.b(muted, 0.5F),
                        BlakeBoxShape.INSTANCE), 10), muted, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, textStyle, $composer, 0, 0, 65528);
                $composer.p(false);
            }
        }
        v0.j0_2 endRestartGroup = $composer.u();
        if (endRestartGroup != null) {
            endRestartGroup.d = new EntryInvoker(str, z, senderRole, itemAction, actionCallback, $changed);
        }
    }

    /** Clickable label, shown only while the mesh counter is above zero. */
    public static final void renderHeader(int $changed, v0.o_2 $composer) {
        $composer.Y(852986703);
        // There are no parameter slots here, so any nonzero $changed forces the body to run.
        if ($changed == 0 && $composer.C()) {
            $composer.Q();
        } else {
            // At zero or below, nothing is drawn. A restart object is still stored before
            // returning, so a later rise of the count can show the label.
            if (((Number) v0.d_2.y(MeshRuntime.retryCountRef, $composer).getValue()).intValue() <= 0) {
                v0.j0_2 end = $composer.u();
                if (end != null) {
                    end.d = new IntInvoker($changed, 1);
                }
                return;
            }
            String description = app.util4.L_2.u(2131757465, $composer);
            String label = app.util4.L_2.u(2131755454, $composer);
            float spacing = BlakeTheme.spacing;
            p1.H_2 textStyle = BlakeTheme.createTextStyle(7.0F, u1.z_2.G);
            long color = BlakeTheme.highlight;
            long sizeSp = z.c_2.B(1);
            H0.l_2 modifierCompanion = H0.l_2.a;
            boolean keyChanged = $composer.f(description);
            Object onSemantics = $composer.L();
            // The semantics callback is rebuilt when the description string changes.
            if (keyChanged || onSemantics == v0.l_2.a) {
                onSemantics = new PostCallback(description, 16);
                $composer.g0(onSemantics);
            }
            H0.o_2 semantics = n1.l_2.a(modifierCompanion, false, (W3.c_2) onSemantics);
            float borderWidth = 1;
            BlakeTextKt.labelText(label, textStyle, color,
                androidx.compose.foundation.layout.a_2.h(I4.d_2.l(semantics, borderWidth, O0.v_2.b(color, 0.7F),
                    BlakeBoxShape.INSTANCE), 4, borderWidth), sizeSp, null, 0.0F, $composer, 24576, 96);
        }
        v0.j0_2 endRestartGroup = $composer.u();
        if (endRestartGroup != null) {
            endRestartGroup.d = new IntInvoker($changed, 2);
        }
    }

    /** Titled dialog with the sheet content; shows the timestamp dialog while it is requested. */
    public static final void renderSheet(int $changed, ChatViewModel vm, W3.a_2 onTopics, W3.c_2 onSaved,
            v0.o_2 $composer) {
        $composer.Y(958790500);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.h(vm) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.h(onTopics) ? 32 : 16;
        }
        int $dirty2 = ($changed & 0x180) == 0 ? $dirty | ($composer.h(onSaved) ? 256 : 128) : $dirty;
        if (($dirty2 & 0x93) == 146 && $composer.C()) {
            $composer.Q();
        } else {
            // The seven states below are read in this fixed order. Their initial values are an
            // empty string, J3.w_2.b, three false flags, 0L and false.
            Object objL = $composer.L();
            v0.O_2 empty = v0.l_2.a;
            v0.O_2 policy = v0.O_2.D;
            if (objL == empty) {
                objL = v0.d_2.P("", policy);
                $composer.g0(objL);
            }
            v0.U_2 textState = (v0.U_2) objL;
            Object objL2 = $composer.L();
            if (objL2 == empty) {
                objL2 = v0.d_2.P(J3.w_2.b, policy);
                $composer.g0(objL2);
            }
            v0.U_2 selection = (v0.U_2) objL2;
            Object objL3 = $composer.L();
            if (objL3 == empty) {
                objL3 = v0.d_2.P(Boolean.FALSE, policy);
                $composer.g0(objL3);
            }
            v0.U_2 sending = (v0.U_2) objL3;
            Object objL4 = $composer.L();
            if (objL4 == empty) {
                objL4 = v0.d_2.P(Boolean.FALSE, policy);
                $composer.g0(objL4);
            }
            v0.U_2 busy = (v0.U_2) objL4;
            Object objL5 = $composer.L();
            if (objL5 == empty) {
                objL5 = v0.d_2.P(Boolean.FALSE, policy);
                $composer.g0(objL5);
            }
            v0.U_2 menuOpen = (v0.U_2) objL5;
            Object objL6 = $composer.L();
            if (objL6 == empty) {
                objL6 = v0.d_2.P(0L, policy);
                $composer.g0(objL6);
            }
            v0.U_2 timestamp = (v0.U_2) objL6;
            Object objL7 = $composer.L();
            if (objL7 == empty) {
                objL7 = v0.d_2.P(Boolean.FALSE, policy);
                $composer.g0(objL7);
            }
            v0.U_2 showPicker = (v0.U_2) objL7;
            WalletScreensKt.TitledDialog(app.util4.L_2.u(2131756782, $composer), BlakeTheme.dialogTint, onTopics, false,
                D0.j_2.b(1190037095,
                    new MeshScreenContent(onSaved, textState, vm, selection, menuOpen, showPicker, timestamp, sending,
                        busy),
                    $composer),
                $composer, $dirty2 << 3 & 0x380 | 0x6000, 8);
            if ((Boolean) showPicker.getValue()) {
                $composer.W(-2020208205);
                // The picker is seeded with the stored timestamp, which stays 0 until a pick has
                // been made.
                long time = ((Number) timestamp.getValue()).longValue();
                Object onPick = $composer.L();
                v0.U_2 pickerState;
                if (onPick == empty) {
                    // pickerState ends up holding showPicker on both paths. The dismiss callback
                    // below then captures the same state the pick callback clears.
                    onPick = new StateSetter2(1, timestamp, pickerState = showPicker);
                    $composer.g0(onPick);
                } else {
                    pickerState = showPicker;
                }
                W3.c_2 pickAction = (W3.c_2) onPick;
                Object onDismiss = $composer.L();
                if (onDismiss == empty) {
                    onDismiss = new StateLambda(11, pickerState);
                    $composer.g0(onDismiss);
                }
                showTimestamp(time, pickAction, (W3.a_2) onDismiss, $composer, 432);
            } else {
                $composer.W(1798131006);
            }
            $composer.p(false);
        }
        v0.j0_2 endRestartGroup = $composer.u();
        if (endRestartGroup != null) {
            endRestartGroup.d = new SheetInvoker(vm, onTopics, onSaved, $changed);
        }
    }

    /** Titled dialog for a group link. */
    public static final void renderDialog(String link, boolean enabled, W3.a_2 onClose, v0.o_2 $composer,
            int $changed) {
        $composer.Y(836818086);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.f(link) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.g(enabled) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer.h(onClose) ? 256 : 128;
        }
        if (($dirty & 0x93) == 146 && $composer.C()) {
            $composer.Q();
        } else {
            // The Context comes from the current Android composition local.
            Context context = (Context) $composer.k(AndroidCompositionLocals_androidKt.b);
            Object objL = $composer.L();
            if (objL == v0.l_2.a) {
                objL = v0.d_2.P(Boolean.FALSE, v0.O_2.D);
                $composer.g0(objL);
            }
            v0.U_2 state = (v0.U_2) objL;
            WalletScreensKt.TitledDialog(app.util4.L_2.u(2131756805, $composer), BlakeTheme.dialogTint, onClose, false,
                D0.j_2.b(1314216233, new SwitchableContent2(enabled, link, context, state), $composer), $composer,
                $dirty & 0x380 | 0x6000, 8);
        }
        v0.j0_2 endRestartGroup = $composer.u();
        if (endRestartGroup != null) {
            endRestartGroup.d = new DialogInvoker($changed, 0, onClose, link, enabled);
        }
    }

    /** Section listing the given join rows; renders nothing when there are none. */
    public static final void renderRows(ChatViewModel vm, List rows, GroupSnapshot snap, v0.o_2 $composer,
            int $changed) {
        $composer.Y(-720833020);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.h(vm) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.h(rows) ? 32 : 16;
        }
        if (((($changed & 0x180) == 0 ? $dirty | ($composer.h(snap) ? 256 : 128) : $dirty) & 0x93) == 146
                && $composer.C()) {
            $composer.Q();
        } else {
            // An empty list returns before any state is remembered. It still stores a restart
            // object, so later rows can appear.
            if (rows.isEmpty()) {
                v0.j0_2 end = $composer.u();
                if (end != null) {
                    end.d = new RenderInvoker(vm, rows, snap, $changed, 0);
                }
                return;
            }
            Object objL = $composer.L();
            v0.O_2 empty = v0.l_2.a;
            if (objL == empty) {
                objL = v0.d_2.P(Boolean.FALSE, v0.O_2.D);
                $composer.g0(objL);
            }
            v0.U_2 expanded = (v0.U_2) objL;
            // The row callback is rebuilt when vm changes, and vm may be null.
            boolean vmChanged = $composer.h(vm);
            Object onRow = $composer.L();
            if (vmChanged || onRow == empty) {
                onRow = new RelayCallbacks(vm, 9);
                $composer.g0(onRow);
            }
            W3.c_2 rowAction = (W3.c_2) onRow;
            SettingsDialogs.section(app.util4.L_2.u(2131756831, $composer),
                D0.j_2.b(1193278191, new BlindedItem(rows, snap, rowAction, expanded, 0), $composer),
                $composer, 48);
        }
        v0.j0_2 end2 = $composer.u();
        if (end2 != null) {
            end2.d = new RenderInvoker(vm, rows, snap, $changed, 1);
        }
    }
}
