/*
 * Renders the contents of a FlowRow line for a group chat entry; it is called with the row scope,
 * the composer and change flags. When hasGroup is set, it lays out a row holding a divider and a
 * singular or plural member count. For a positive expiry, that row also holds a nested row with an
 * icon and a period label, and a network badge and header follow. Otherwise it shows only a status
 * label taken from the thread. groupInfo and thread may be null; they are replaced by zero
 * members, zero expiry or an empty status.
 */
package app.actions;

import app.group.GroupInfo;
import app.nodes.HashMix;
import app.strings.ComposeHelpers;
import com.dalvitor.pyblock.R;
import com.dalvitor.pyblock.data.groups.GroupThread;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.ChatComponents;
import com.dalvitor.pyblock.ui.blake.ChatComponentsKt;
import com.dalvitor.pyblock.ui.blake.PageDialogs;
import com.dalvitor.pyblock.ui.blake.ReactionIcon;
import com.dalvitor.pyblock.ui.blake.SettingsDialogs;

public final class GroupFlowRowLambda implements W3.f_2 {
    /**
     * Chooses between the group layout and the thread status label; groupInfo is read only in the
     * group branch and thread only in the other.
     */
    public final boolean hasGroup;
    public final GroupInfo groupInfo;
    public final GroupThread thread;

    public GroupFlowRowLambda(boolean hasGroup, GroupInfo groupInfo, GroupThread thread) {
        this.hasGroup = hasGroup;
        this.groupInfo = groupInfo;
        this.thread = thread;
    }

    @Override
    public Object e(Object first, Object second, Object third) {
        String stringWithKey;
        String str;
        long j;
        int size;
        b0.S_2 FlowRow = (b0.S_2) first;
        v0.o_2 composer = (v0.o_2) second;
        int iIntValue = (Integer) third;
        X3.j_2.f("$this$FlowRow", FlowRow);
        // The body is skipped, and composer.Q() runs instead, only when the flags masked with 17
        // equal 16 and composer.C() returns true; flags 16 with C() true skip, while flags 17
        // always draw.
        if ((iIntValue & 17) != 16 || !composer.C()) {
            if (this.hasGroup) {
                // Each keyed W call in this method is closed by a p(false) on every path, and each
                // node opened with a0 is closed by p(true), so the nesting stays balanced
                // whichever branch runs.
                composer.W(-834107167);
                H0.f_2 verticalAlignment = H0.b_2.I;
                b0.g_2 spacedAlignedG = b0.j_2.g(5);
                H0.l_2 modifierCompanion = H0.l_2.a;
                b0.n0 rowMeasurePolicy = b0.m0.b(spacedAlignedG, verticalAlignment, composer, 54);
                int hashCode = composer.P;
                v0.f0_2 parentContext = composer.m();
                H0.o_2 modifierMaterializeModifier = H0.a_2.d(modifierCompanion, composer);
                g1.k_2.i0.getClass();
                g1.i_2 factory = g1.j_2.b;
                composer.a0();
                // The node factory is passed to l only when composer.O is true; otherwise j0 is
                // called.
                if (composer.O) {
                    composer.l(factory);
                } else {
                    composer.j0();
                }
                v0.d_2.X(g1.j_2.f, rowMeasurePolicy, composer);
                v0.d_2.X(g1.j_2.e, parentContext, composer);
                g1.h_2 setCompoundKey = g1.j_2.g;
                // The compound key is rewritten when O is true or when the value read back by L
                // differs from hashCode, and left alone when they match.
                if (composer.O || !X3.j_2.a(composer.L(), Integer.valueOf(hashCode))) {
                    HashMix.updateCompositionKey(hashCode, composer, hashCode, setCompoundKey);
                }
                v0.d_2.X(g1.j_2.d, modifierMaterializeModifier, composer);
                PageDialogs.showDivider(12, composer, 6);
                GroupInfo groupInfo = this.groupInfo;
                if (groupInfo != null) {
                    // A null groupInfo counts as zero members, which falls through to the plural
                    // label with 0.
                    size = groupInfo.members.size();
                } else {
                    size = 0;
                }
                // Exactly one member picks the singular label; any other count, such as 3, formats
                // label_group_members with that count.
                if (size == 1) {
                    stringWithKey = ComposeHelpers.getStringWithKey(composer, 671776518, R.string.label_group_member, composer, false);
                } else {
                    composer.W(671778055);
                    stringWithKey = app.util4.L_2.v(R.string.label_group_members, new Object[]{Integer.valueOf(size)}, composer);
                    composer.p(false);
                }
                float fontScale = BlakeTheme.fontScale;
                u1.z_2 fontWeight = u1.z_2.G;
                p1.H_2 textStyleCreateTextStyle = BlakeTheme.createTextStyle(8.0f, fontWeight);
                ChatComponents.drawStyledText(stringWithKey, textStyleCreateTextStyle, BlakeTheme.colorBlue, null, 0L, null, 0.0f, composer, 0, 120);
                composer.p(true);
                if (groupInfo != null) {
                    j = groupInfo.expiresAt;
                } else {
                    j = 0;
                }
                // Only a positive expiresAt draws the timer row; zero, a negative value or a
                // missing groupInfo still open and close an empty keyed group in the else branch.
                if (j > 0) {
                    composer.W(-165433352);
                    b0.n0 rowMeasurePolicy2 = b0.m0.b(b0.j_2.a, verticalAlignment, composer, 48);
                    int hashCode2 = composer.P;
                    v0.f0_2 parentContext2 = composer.m();
                    H0.o_2 modifierMaterializeModifier2 = H0.a_2.d(modifierCompanion, composer);
                    composer.a0();
                    if (composer.O) {
                        composer.l(factory);
                    } else {
                        composer.j0();
                    }
                    v0.d_2.X(g1.j_2.f, rowMeasurePolicy2, composer);
                    v0.d_2.X(g1.j_2.e, parentContext2, composer);
                    if (composer.O || !X3.j_2.a(composer.L(), Integer.valueOf(hashCode2))) {
                        HashMix.updateCompositionKey(hashCode2, composer, hashCode2, setCompoundKey);
                    }
                    v0.d_2.X(g1.j_2.d, modifierMaterializeModifier2, composer);
                    ReactionIcon reactionIcon = ReactionIcon.JERA;
                    long j2 = BlakeTheme.colorWhite;
                    SettingsDialogs.drawReactionIcon(reactionIcon, null, j2, 10, null, composer, 3078, 18);
                    // groupInfo cannot be null here, since j is positive only when it was read
                    // from groupInfo.
                    X3.j_2.c(groupInfo);
                    ChatComponents.drawStyledText(ChatComponentsKt.periodLabel(groupInfo.expiresAt, composer), BlakeTheme.createTextStyle(7.0f, fontWeight), j2, null, 0L, null, 0.0f, composer, 0, 120);
                    composer.p(true);
                    composer.p(false);
                } else {
                    composer.W(-833161977);
                    composer.p(false);
                }
                GroupLineRenderer.drawNetworkBadge(0, composer);
                GroupLineRenderer.renderHeader(0, composer);
                composer.p(false);
            } else {
                composer.W(-165419795);
                GroupThread groupThread = this.thread;
                // A null thread or a null status both fall back to an empty string before
                // GroupLineRenderer.statusLabel formats it.
                if (groupThread == null || (str = groupThread.getStatus()) == null) {
                    str = "";
                }
                String strStatusLabel = GroupLineRenderer.statusLabel(0, str, composer, false);
                float fontScale = BlakeTheme.fontScale;
                p1.H_2 textStyleCreateTextStyle2 = BlakeTheme.createTextStyle(8.0f, u1.z_2.G);
                ChatComponents.drawStyledText(strStatusLabel, textStyleCreateTextStyle2, BlakeTheme.colorCyan, null, 0L, null, 0.0f, composer, 0, 120);
                composer.p(false);
            }
        } else {
            composer.Q();
        }
        return I3.B_2.a;
    }
}
