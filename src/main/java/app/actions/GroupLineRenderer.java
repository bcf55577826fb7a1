package app.actions;

import app.account.FieldMapper;
import app.common.CommonLambda;
import app.compose.ComposeHelpers;
import app.dm.ChatViewModel;
import app.dm.ScreenContentLambda;
import app.group.GroupInfo;
import app.group.GroupItemUtils;
import app.media2.MediaKind;
import app.media2.PyBlockMediaUtils;
import app.media2.SenderRole;
import com.dalvitor.pyblock.data.groups.GroupLine;
import com.dalvitor.pyblock.ui.blake.BlakeTheme;
import com.dalvitor.pyblock.ui.blake.ChatComponentsKt;
import com.dalvitor.pyblock.ui.blake.WalletScreensKt;
import java.util.Iterator;

public abstract class GroupLineRenderer {
    public static final D0.e cachedLambda;

    static {
        // Built once at class load and shared by every use of cachedLambda.
        CommonLambda content = new CommonLambda(1);
        cachedLambda = new D0.e(content, false, 1184881030);
    }

    public static final void showCounter(Integer count, W3.c_2 lines, W3.a_2 onClose, v0.o_2 $composer, int $changed) {
        int flags;
        $composer.Y(-1394426344);
        // Each argument owns a slot in $changed (6, 48, 384). A slot is only probed when the
        // caller left it at zero. 4, 32 and 256 mark a changed value; 2, 16 and 128 mark an
        // unchanged one.
        if (($changed & 6) == 0) {
            flags = ($composer.f(count) ? 4 : 2) | $changed;
        } else {
            flags = $changed;
        }
        if (($changed & 48) == 0) {
            flags |= $composer.h(lines) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            flags |= $composer.h(onClose) ? 256 : 128;
        }
        // Skips only when the slot bits read exactly 2, 16 and 128, meaning all three arguments
        // are reported unchanged, bit 1 is clear, and the composer allows skipping. Any changed or
        // uncertain argument forces the dialog to be emitted again.
        if ((flags & 147) != 146 || !$composer.C()) {
            // The onClose bits (mask 896) pass through unshifted because onClose is the third
            // argument both here and in titledDialog. 24576 is a fixed value in the slot of the
            // fifth argument, the content lambda built here.
            WalletScreensKt.titledDialog(app.util4.L_2.u(2131756809, $composer), BlakeTheme.colorWhite, onClose, false, D0.j_2.b(-1460584331, new ScreenContentLambda(count, 2, lines), $composer), $composer, (flags & 896) | 24576, 8);
        } else {
            $composer.Q();
        }
        v0.j0_2 aftr = $composer.u();
        if (aftr != null) {
            // Registers how to rerun this call with the same arguments and $changed. When the
            // scope is null, nothing is registered.
            aftr.d = new ComposeCallWrapper($changed, 3, count, lines, onClose, false);
        }
    }

    public static final void showTimestamp(long timestamp, W3.c_2 lines, W3.a_2 onClose, v0.o_2 $composer, int $changed) {
        $composer.Y(1992098827);
        int flags2 = ($changed & 6) == 0 ? ($composer.e(timestamp) ? 4 : 2) | $changed : $changed;
        if (($changed & 48) == 0) {
            flags2 |= $composer.h(lines) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            flags2 |= $composer.h(onClose) ? 256 : 128;
        }
        if ((flags2 & 147) != 146 || !$composer.C()) {
            WalletScreensKt.titledDialog(app.util4.L_2.u(2131756869, $composer), BlakeTheme.colorWhite, onClose, false, D0.j_2.b(-1811683634, new NumberPickerContent(0, timestamp, lines), $composer), $composer, (flags2 & 896) | 24576, 8);
        } else {
            $composer.Q();
        }
        v0.j0_2 aftr = $composer.u();
        if (aftr != null) {
            aftr.d = new ContentWrapper(timestamp, lines, onClose, $changed, 0);
        }
    }

    public static final SenderRole senderRole(ChatViewModel $this$senderRole, GroupInfo gr) {
        String creatorId;
        X3.j_2.f("client", $this$senderRole);
        // A null group, a null creator and an empty creator all end as STRANGER.
        String creator = (gr == null || (creatorId = gr.creator) == null) ? "" : creatorId;
        if (creator.length() == 0) {
            return SenderRole.STRANGER;
        }
        // Own id is tested before the contact check, so a creator who is also a contact still
        // yields MINE.
        return creator.equals($this$senderRole.ownId) ? SenderRole.MINE : $this$senderRole.isContact(creator) ? SenderRole.CONTACT : SenderRole.STRANGER;
    }

    public static final String describeLine(GroupLine groupLine, v0.o_2 $composer) {
        String label;
        X3.j_2.f("l", groupLine);
        // Order matters. Admin deletion is tested before any other deletion, and deletion before
        // everything else. A deleted line therefore never shows its text or media label.
        if (X3.j_2.a(groupLine.getDeleted(), "admin")) {
            label = ComposeHelpers.stringInGroup($composer, -472264736, 2131756700, $composer, false);
        } else if (groupLine.getDeleted() != null) {
            label = ComposeHelpers.stringInGroup($composer, -472262566, 2131756699, $composer, false);
        } else if (GroupItemUtils.isSpecialLine(groupLine)) {
            label = ComposeHelpers.stringInGroup($composer, -472260422, 2131758525, $composer, false);
        } else {
            String media = groupLine.getMedia();
            // The kind label is used only for an "pyblock:eimg?" media line with empty text. With
            // text, the line falls through to the text or audio branches.
            if (media == null || !f4.r_2.l0(false, media, "pyblock:eimg?") || groupLine.getText().length() != 0) {
                String media2 = groupLine.getMedia();
                // An "pyblock:eaud?" media line gets its fixed label whether or not it has text.
                if (media2 == null || !f4.r_2.l0(false, media2, "pyblock:eaud?")) {
                    // Any other media gets a generic label only when the text is empty. Otherwise
                    // the first line of text wins.
                    if (groupLine.getMedia() == null || groupLine.getText().length() != 0) {
                        $composer.W(-1754762209);
                        String text = groupLine.getText();
                        X3.j_2.f("<this>", text);
                        J3.s_2 lineSequence = new J3.s_2(3, text);
                        // the mapping function is remembered across recompositions
                        Object mapper = $composer.L();
                        // The sentinel means the slot is empty, so the mapper is created once and
                        // stored for later recompositions.
                        if (mapper == v0.l_2.a) {
                            mapper = new FieldMapper(18);
                            $composer.g0(mapper);
                        }
                        T3.i_2 mapped = e4.i_2.a0(lineSequence, (W3.c_2) mapper);
                        Iterator it = ((e4.g_2) mapped.b).iterator();
                        // first mapped line that is not empty
                        String str = null;
                        while (it.hasNext()) {
                            String value = (String) ((W3.c_2) mapped.c).g(it.next());
                            if (value.length() > 0) {
                                str = value;
                                break;
                            }
                        }
                        // Empty text, or text whose mapped lines are all empty, yields "".
                        label = str == null ? "" : str;
                        $composer.p(false);
                    } else {
                        label = ComposeHelpers.stringInGroup($composer, -472248776, 2131756792, $composer, false);
                    }
                } else {
                    label = ComposeHelpers.stringInGroup($composer, -472251272, 2131756871, $composer, false);
                }
            } else {
                $composer.W(-472255606);
                MediaKind kind = PyBlockMediaUtils.kindOf(groupLine.getMedia());
                X3.j_2.c(kind);
                int ordinal = kind.ordinal();
                // Only ordinals 0 to 2 are handled. Any further MediaKind constant throws here
                // until a branch is added.
                if (ordinal == 0) {
                    label = ComposeHelpers.stringInGroup($composer, -43396374, 2131756030, $composer, false);
                } else if (ordinal == 1) {
                    label = ComposeHelpers.stringInGroup($composer, -43394360, 2131756023, $composer, false);
                } else if (ordinal == 2) {
                    label = ComposeHelpers.stringInGroup($composer, -43392342, 2131756043, $composer, false);
                } else {
                    throw ComposeHelpers.noBranchError(-43397548, $composer, false);
                }
                $composer.p(false);
            }
        }
        return label;
    }

    public static final String systemMessage(ChatViewModel $this$systemMessage, GroupLine groupLine, String groupName, v0.o_2 $composer) {
        String key;
        String label = "";
        X3.j_2.f("client", $this$systemMessage);
        X3.j_2.f("groupName", groupName);
        // key is "" for empty text, a fixed string for the own id, and otherwise the display name
        // of the id in the text.
        if (groupLine.getText().length() == 0) {
            $composer.W(362299787);
            $composer.p(false);
            key = "";
        } else if (X3.j_2.a(groupLine.getText(), $this$systemMessage.ownId)) {
            key = ComposeHelpers.stringInGroup($composer, -958142957, 2131756872, $composer, false);
        } else {
            $composer.W(-958141537);
            $composer.p(false);
            key = $this$systemMessage.displayName(groupLine.getText());
        }
        String sys = groupLine.getSys();
        if (sys != null) {
            // Each W(key) must be closed by p(false) before the return on the same path. In the
            // nested cases, both the inner and outer group must be closed.
            switch (sys) {
                case "entered":
                    $composer.W(-958132928);
                    label = app.util4.L_2.v(2131756847, new Object[]{key}, $composer);
                    $composer.p(false);
                    return label;
                case "left":
                    $composer.W(-958130307);
                    label = app.util4.L_2.v(2131756849, new Object[]{key}, $composer);
                    $composer.p(false);
                    return label;
                case "removed":
                    $composer.W(-958127680);
                    label = app.util4.L_2.v(2131756857, new Object[]{key}, $composer);
                    $composer.p(false);
                    return label;
                case "you-entered":
                    $composer.W(-958135958);
                    label = app.util4.L_2.v(2131756863, new Object[]{groupName}, $composer);
                    $composer.p(false);
                    return label;
                case "admin":
                    $composer.W(-958121363);
                    if (X3.j_2.a(groupLine.getText(), $this$systemMessage.ownId)) {
                        label = ComposeHelpers.stringInGroup($composer, -958120451, 2131756843, $composer, false);
                    } else {
                        $composer.W(-958118914);
                        label = app.util4.L_2.v(2131756842, new Object[]{key}, $composer);
                        $composer.p(false);
                    }
                    $composer.p(false);
                    return label;
                case "timer":
                    $composer.W(-958085888);
                    // Text that does not parse as a long shows as a duration of 0.
                    Long timeout = f4.r_2.p0(groupLine.getText());
                    label = app.util4.L_2.v(2131756860, new Object[]{ChatComponentsKt.durationText(timeout != null ? timeout.longValue() : 0L, $composer)}, $composer);
                    $composer.p(false);
                    return label;
                case "waiting-pq":
                    $composer.W(-958094304);
                    label = app.util4.L_2.v(2131756862, new Object[]{key}, $composer);
                    $composer.p(false);
                    return label;
                case "announce-off":
                    return ComposeHelpers.stringInGroup($composer, -958088608, 2131756844, $composer, false);
                case "announce-on":
                    return ComposeHelpers.stringInGroup($composer, -958091457, 2131756845, $composer, false);
                case "need-update":
                    return ComposeHelpers.stringInGroup($composer, -958081057, 2131756851, $composer, false);
                case "you-removed-by":
                    $composer.W(-958107481);
                    label = app.util4.L_2.v(2131756865, new Object[]{key}, $composer);
                    $composer.p(false);
                    return label;
                case "created":
                    $composer.W(-958139002);
                    label = app.util4.L_2.v(2131756846, new Object[]{groupName}, $composer);
                    $composer.p(false);
                    return label;
                case "renamed":
                    $composer.W(-958113693);
                    // Uses the raw text, not the resolved key.
                    label = app.util4.L_2.v(2131756858, new Object[]{groupLine.getText()}, $composer);
                    $composer.p(false);
                    return label;
                case "rotated":
                    return ComposeHelpers.stringInGroup($composer, -958116261, 2131756859, $composer, false);
                case "picture":
                    $composer.W(-958076271);
                    // For the own id, a fixed string without the name is used.
                    if (X3.j_2.a(groupLine.getText(), $this$systemMessage.ownId)) {
                        label = ComposeHelpers.stringInGroup($composer, -958075361, 2131756856, $composer, false);
                    } else {
                        $composer.W(-958073760);
                        label = app.util4.L_2.v(2131756853, new Object[]{key}, $composer);
                        $composer.p(false);
                    }
                    $composer.p(false);
                    return label;
                case "update":
                    $composer.W(-958102145);
                    label = app.util4.L_2.v(2131756861, new Object[]{key}, $composer);
                    $composer.p(false);
                    return label;
                case "picture-removed":
                    $composer.W(-958070303);
                    if (X3.j_2.a(groupLine.getText(), $this$systemMessage.ownId)) {
                        label = ComposeHelpers.stringInGroup($composer, -958069401, 2131756855, $composer, false);
                    } else {
                        $composer.W(-958067544);
                        label = app.util4.L_2.v(2131756854, new Object[]{key}, $composer);
                        $composer.p(false);
                    }
                    $composer.p(false);
                    return label;
                case "invited":
                    $composer.W(-958099456);
                    label = app.util4.L_2.v(2131756848, new Object[]{key}, $composer);
                    $composer.p(false);
                    return label;
                case "you-removed":
                    $composer.W(-958110742);
                    label = app.util4.L_2.v(2131756864, new Object[]{groupName}, $composer);
                    $composer.p(false);
                    return label;
                case "newer-version":
                    return ComposeHelpers.stringInGroup($composer, -958096807, 2131756852, $composer, false);
                case "maybe-removed":
                    return ComposeHelpers.stringInGroup($composer, -958104615, 2131756850, $composer, false);
                default:
                    break;
            }
        }
        // Reached for a null or unknown sys value, which returns "".
        $composer.W(364745067);
        $composer.p(false);
        return label;
    }

    public static final String statusLabel(int liveCount, String status, v0.o_2 $composer, boolean stoppedStyle) {
        X3.j_2.f("status", status);
        // "removed" always gives this label. Without stoppedStyle, every status except "entering"
        // also gives it.
        if (status.equals("removed") || (!stoppedStyle && !status.equals("entering"))) {
            return ComposeHelpers.stringInGroup($composer, -363102148, 2131756830, $composer, false);
        }
        if (status.equals("entering")) {
            return ComposeHelpers.stringInGroup($composer, -363099939, 2131756829, $composer, false);
        }
        // The count-based text is used only with stoppedStyle and a status other than "removed" or
        // "entering". Counts other than 1, including 0, use the formatted plural string.
        if (liveCount == 1) {
            return ComposeHelpers.stringInGroup($composer, -363098149, 2131756763, $composer, false);
        }
        $composer.W(-363096483);
        String formatted = app.util4.L_2.v(2131756764, new Object[]{Integer.valueOf(liveCount)}, $composer);
        $composer.p(false);
        return formatted;
    }

    public static final D0.e wrapComposable(long id, String label) {
        ActionBundle aug = new ActionBundle(id, label);
        return new D0.e(aug, true, 628262320);
    }

}
