/*
 * Static render functions for the group chat screens. showThreadDialog reads the current
 * GroupSnapshot from GroupSyncManager.groupsFlow, finds the thread and its GroupInfo by id, and
 * hands the lines to GroupListContent for the list and to EditGroupLines for the input area.
 * Further dialogs (group details, expiry and duration pickers, link, leave and delete confirms,
 * reactions) each stay hidden until a boolean or nullable state value is set, and the callbacks
 * built here are the ones that receive those state objects. describeLine, systemMessage,
 * statusLabel and senderRole turn a GroupLine, a GroupInfo or a thread status into the strings and
 * roles used by rows, banners and previews. Most composables share one shape: fold the arguments
 * into a dirty bit field, either run the body or call Q(), then store an object holding the same
 * arguments in the d field of the value from u().
 */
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
import app.dm.ChatViewModel;
import app.group.GroupSyncManager;
import com.dalvitor.pyblock.data.groups.GroupThread;
import com.dalvitor.pyblock.ui.blake.BlakeHelpers;
import com.dalvitor.pyblock.ui.blake.BlakeText;
import com.dalvitor.pyblock.ui.blake.PixelBundle;
import com.dalvitor.pyblock.ui.blake.PageDialogs;
import java.util.List;
import android.content.Context;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import app.canary.ClickActionLambda;
import app.dm.Identity;
import app.dm.ChatOps;
import app.dm.SwitchLambda;
import app.group.GroupProtocol;
import app.crypto.PaynymUtils;
import app.modifiers.ModifierExtensions;
import app.vault.UiAction;
import com.dalvitor.pyblock.ui.blake.BlakeBoxShape;
import com.dalvitor.pyblock.ui.blake.BlakeHelpers;
import com.dalvitor.pyblock.ui.blake.BlakeTextKt;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.ReplyBubble;
import com.dalvitor.pyblock.ui.blake.SelectionHolder;
import com.dalvitor.pyblock.ui.blake.UiState;
import app.dm.CacheMap;
import app.dm.ImageRef;
import app.dm.KeyedComparator;
import app.dm.NostrUiState;
import app.dm.TaggedLambda;
import app.group.GroupCache;
import media.AutoShowMode;
import com.dalvitor.pyblock.ui.blake.AppUtils;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;
import android.graphics.Bitmap;
import app.group.GroupSnapshot;
import com.dalvitor.pyblock.ui.blake.ImageDialogs;
import java.util.Map;
import com.dalvitor.pyblock.data.mesh.MeshRuntime;
import com.dalvitor.pyblock.ui.blake.IconType;
import com.dalvitor.pyblock.ui.blake.ReactionIcon;
import com.dalvitor.pyblock.ui.blake.SettingsDialogs;
import com.dalvitor.pyblock.ui.blake.SwitchableContent2;
import app.dm.ItemLambda;
import app.dm.RelayCallbacks;
import app.group.GroupJoinRow;
import app.group.GroupLinkRow;
import app.media2.MediaItem;
import app.media2.TranslationNote;
import app.dm.ActionRunner;
import app.dm.AllowedHosts;
import app.group.GroupManager;
import app.tor.IdleState;
import app.tor.TorManager;
import app.tor.TorState;
import com.dalvitor.pyblock.data.groups.GroupInvite;
import com.dalvitor.pyblock.data.net.NetworkState;
import app.dm.ActionDialogContent;
import app.media2.StickerCode;
import com.dalvitor.pyblock.ui.blake.BlakeAction;
import com.dalvitor.pyblock.ui.blake.ChatComponents;
import com.dalvitor.pyblock.ui.blake.CallbackAction;
import com.dalvitor.pyblock.ui.blake.BlakeMessageContent;

/**
 * Holds only static members: the cachedLambda field plus the render and text functions. No
 * instance state exists, so every value a call uses arrives as an argument, comes from a snapshot
 * read inside the call, or sits in a state value that the call keeps for itself.
 */
public abstract class GroupLineRenderer {
    /**
     * Assigned exactly once, in the static block below, from a CommonLambda of variant 1 with the
     * key 1184881030 and a false flag. Being static final, every reader gets that same object for
     * the life of the class.
     */
    public static final D0.e cachedLambda;

    static {
        CommonLambda content = new CommonLambda(1);
        cachedLambda = new D0.e(content, false, 1184881030);
    }

    /**
     * Titled dialog whose body is ScreenContentLambda built from count, variant 2 and the lines
     * callback. count is passed through unchanged, so a null count reaches the content as null.
     * renderGroupLine calls this with the user's own reaction value from line.getReactions(),
     * which is null when the user has none.
     */
    public static final void showCounter(Integer count, W3.c_2 lines, W3.a_2 onClose, v0.o_2 $composer, int $changed) {
        int flags;
        $composer.Y(-1394426344);
        // Each parameter owns a two-bit field of flags: count in 0x6, lines in 0x30, onClose in
        // 0x180. A field already set in $changed is kept as is. Otherwise it gets the larger value
        // (4, 32, 256) when the composer check on that argument is true, and the smaller value (2,
        // 16, 128) when it is false.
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
        // Mask 147 (0x93) keeps bit 0 and the low bit of each field. 146 means all three fields
        // hold their smaller value with bit 0 clear. Example: a changed count gives that field 4,
        // its masked part drops to 0, the total becomes 144, and the dialog body runs even when
        // C() is true.
        if ((flags & 147) != 146 || !$composer.C()) {
            // flags & 896 forwards onClose's field (0x380) into TitledDialog's third slot, where
            // onClose is passed; 24576 is OR-ed in as a fixed constant.
            WalletScreensKt.TitledDialog(app.util4.L_2.u(2131756809, $composer), BlakeTheme.colorWhite, onClose, false, (kotlin.jvm.functions.Function2) D0.j_2.b(-1460584331, new ScreenContentLambda(count, 2, lines), $composer), $composer, (flags & 896) | 24576, 8);
        } else {
            $composer.Q();
        }
        // When the value from u() is non-null, its d field gets ComposeCallWrapper variant 3
        // holding the original $changed (not flags) and the same three arguments.
        v0.j0_2 aftr = $composer.u();
        if (aftr != null) {
            aftr.d = new ComposeCallWrapper($changed, 3, count, lines, onClose, false);
        }
    }

    /**
     * Same dialog shape as showCounter, but over a long value, with the body from DateContent
     * variant 0. showGroupDetails passes groupInfo.expiresAt here and renderSheet passes its own
     * timestamp state; both supply a lines callback that takes the pick and a dismiss callback.
     */
    public static final void showTimestamp(long timestamp, W3.c_2 lines, W3.a_2 onClose, v0.o_2 $composer, int $changed) {
        $composer.Y(1992098827);
        // The long argument is checked with composer.e instead of f. Field values stay 4/2, 32/16
        // and 256/128, laid out exactly as in showCounter.
        int flags2 = ($changed & 6) == 0 ? ($composer.e(timestamp) ? 4 : 2) | $changed : $changed;
        if (($changed & 48) == 0) {
            flags2 |= $composer.h(lines) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            flags2 |= $composer.h(onClose) ? 256 : 128;
        }
        // The skip test is the same 0x93 against 146 comparison: the body reruns unless all three
        // fields hold their smaller values and C() is true.
        if ((flags2 & 147) != 146 || !$composer.C()) {
            WalletScreensKt.TitledDialog(app.util4.L_2.u(2131756869, $composer), BlakeTheme.colorWhite, onClose, false, (kotlin.jvm.functions.Function2) D0.j_2.b(-1811683634, new DateContent(0, timestamp, lines), $composer), $composer, (flags2 & 896) | 24576, 8);
        } else {
            $composer.Q();
        }
        v0.j0_2 aftr = $composer.u();
        if (aftr != null) {
            // ContentWrapper variant 0 stores timestamp, lines, onClose and the original $changed.
            // drawPickerSheet builds its body with DateContent variant 1 over the same kind of
            // long and callback.
            aftr.d = new ContentWrapper(timestamp, lines, onClose, $changed, 0);
        }
    }

    /**
     * Maps a group's creator key to the SenderRole that renderCreatorBadge uses to decide whether
     * to show the group picture. A null group, null creator or empty creator gives STRANGER. A
     * creator equal to ownPubkey gives MINE. Otherwise isContact chooses between CONTACT and
     * STRANGER. Example: creator "abc", ownPubkey "xyz", and isContact("abc") true gives CONTACT.
     */
    public static final SenderRole senderRole(ChatViewModel $this$senderRole, GroupInfo gr) {
        String creatorId;
        X3.j_2.f("client", $this$senderRole);
        // The assignment inside the condition reads gr.creator once and turns both a null gr and a
        // null creator into "", which the length test just below turns into STRANGER.
        String creator = (gr == null || (creatorId = gr.creator) == null) ? "" : creatorId;
        if (creator.length() == 0) {
            return SenderRole.STRANGER;
        }
        // MINE is tested before isContact, so the user's own key never reaches the contact lookup,
        // even if it also appears among the contacts.
        return creator.equals($this$senderRole.ownPubkey) ? SenderRole.MINE : $this$senderRole.isContact(creator) ? SenderRole.CONTACT : SenderRole.STRANGER;
    }

    /**
     * Builds a one-line label for a GroupLine, used by the reply banner, the thread row preview
     * and the reply preview. Checks run in a fixed order: admin deletion, any other deletion,
     * LineKinds.isSpecial, image media with empty text, audio media, other media with empty text,
     * and finally the text itself.
     */
    public static final String describeLine(GroupLine groupLine, v0.o_2 $composer) {
        String label;
        X3.j_2.f("l", groupLine);
        // The "admin" value is checked first because any non-null getDeleted(), "admin" included,
        // would also satisfy the next branch and show the generic deletion label.
        if (X3.j_2.a(groupLine.getDeleted(), "admin")) {
            label = ComposeHelpers.stringInGroup($composer, -472264736, 2131756700, $composer, false);
        } else if (groupLine.getDeleted() != null) {
            label = ComposeHelpers.stringInGroup($composer, -472262566, 2131756699, $composer, false);
        } else if (app.group.LineKinds.isSpecial(groupLine)) {
            label = ComposeHelpers.stringInGroup($composer, -472260422, 2131758525, $composer, false);
        } else {
            String media = groupLine.getMedia();
            // The media-kind branch is taken only when media is non-null, f4.r_2.l0 matches it
            // against "pyblock:eimg?", and the text is empty. An image line with a caption falls
            // through and shows the caption through the text path.
            if (media == null || !f4.r_2.l0(false, media, "pyblock:eimg?") || groupLine.getText().length() != 0) {
                String media2 = groupLine.getMedia();
                // Media matching "pyblock:eaud?" always gets resource 2131756871, whatever the
                // text holds; only media that matches neither prefix reaches the test below.
                if (media2 == null || !f4.r_2.l0(false, media2, "pyblock:eaud?")) {
                    // Remaining cases: no media, or media with text, take the text path; media
                    // with empty text gets resource 2131756792.
                    if (groupLine.getMedia() == null || groupLine.getText().length() != 0) {
                        // The W call here is matched by the p(false) after the label is set, and
                        // the media-kind branch has its own W/p(false) pair, so every path either
                        // opens and closes one bracket or opens none.
                        $composer.W(-1754762209);
                        String text = groupLine.getText();
                        X3.j_2.f("<this>", text);
                        J3.s_2 lineSequence = new J3.s_2(3, text);
                        // the mapping function is remembered across recompositions
                        Object mapper = $composer.L();
                        if (mapper == v0.l_2.a) {
                            mapper = new FieldMapper(18);
                            $composer.g0(mapper);
                        }
                        // mapped carries the sequence in field b and the mapper in field c. The
                        // loop below applies c to each element by hand and stops at the first
                        // result with length above zero.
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
                        // Empty text, or text whose mapped elements are all empty, gives "" rather
                        // than null, so callers can concatenate the label without a null check.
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
                // The kind is checked with X3.j_2.c before use. Ordinals 0, 1 and 2 select three
                // resource labels and any other ordinal throws the error built by noBranchError,
                // so a new MediaKind constant needs a branch here.
                MediaKind kind = PyBlockMediaUtils.classifyMediaKind(groupLine.getMedia());
                X3.j_2.c(kind);
                int ordinal = kind.ordinal();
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

    /**
     * Text for a system line. It first resolves key, the name for the key held in getText(): empty
     * when the text is empty, resource 2131756872 when the text equals ownPubkey, otherwise
     * displayName. It then switches on getSys() to pick a format that takes key, groupName, the
     * raw text or a period label. A null or unknown sys yields "".
     */
    public static final String systemMessage(ChatViewModel $this$systemMessage, GroupLine groupLine, String groupName, v0.o_2 $composer) {
        String key;
        String label = "";
        X3.j_2.f("client", $this$systemMessage);
        X3.j_2.f("groupName", groupName);
        // Empty text still opens and closes a W/p(false) bracket, so the key branches keep a
        // matching structure while key is left "".
        if (groupLine.getText().length() == 0) {
            $composer.W(362299787);
            $composer.p(false);
            key = "";
        } else if (X3.j_2.a(groupLine.getText(), $this$systemMessage.ownPubkey)) {
            key = ComposeHelpers.stringInGroup($composer, -958142957, 2131756872, $composer, false);
        } else {
            $composer.W(-958141537);
            $composer.p(false);
            key = $this$systemMessage.displayName(groupLine.getText());
        }
        String sys = groupLine.getSys();
        // A Java switch on a String needs a non-null value, hence this check. The switch compares
        // with equals, so each case must match the stored sys text exactly, case included.
        if (sys != null) {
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
                // "you-entered", "created" and "you-removed" format with groupName instead of key,
                // so their text does not depend on the key resolved above.
                case "you-entered":
                    $composer.W(-958135958);
                    label = app.util4.L_2.v(2131756863, new Object[]{groupName}, $composer);
                    $composer.p(false);
                    return label;
                case "admin":
                    $composer.W(-958121363);
                    // "admin", "picture" and "picture-removed" repeat the own-key test. When the
                    // text equals ownPubkey they take a fixed resource with no argument; for any
                    // other key they take a format filled with key.
                    if (X3.j_2.a(groupLine.getText(), $this$systemMessage.ownPubkey)) {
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
                    // f4.r_2.p0 yields a Long or null from the text. A null result becomes 0L
                    // before periodLabel formats it, so a timer line whose text does not parse
                    // shows the label for 0.
                    Long timeout = f4.r_2.p0(groupLine.getText());
                    label = app.util4.L_2.v(2131756860, new Object[]{ChatComponentsKt.periodLabel(timeout != null ? timeout.longValue() : 0L, $composer)}, $composer);
                    $composer.p(false);
                    return label;
                case "waiting-pq":
                    $composer.W(-958094304);
                    label = app.util4.L_2.v(2131756862, new Object[]{key}, $composer);
                    $composer.p(false);
                    return label;
                // Four cases ("announce-off", "announce-on", "need-update" and further down
                // "rotated", "newer-version", "maybe-removed") return a fixed resource string and
                // use neither key nor groupName.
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
                    // "renamed" inserts getText() itself, not key, so displayName is never applied
                    // to it.
                    label = app.util4.L_2.v(2131756858, new Object[]{groupLine.getText()}, $composer);
                    $composer.p(false);
                    return label;
                case "rotated":
                    return ComposeHelpers.stringInGroup($composer, -958116261, 2131756859, $composer, false);
                case "picture":
                    $composer.W(-958076271);
                    if (X3.j_2.a(groupLine.getText(), $this$systemMessage.ownPubkey)) {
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
                    if (X3.j_2.a(groupLine.getText(), $this$systemMessage.ownPubkey)) {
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
        // Unknown sys values break out of the switch and, like a null sys, reach this return with
        // label still "", so callers get an empty string and never an exception.
        $composer.W(364745067);
        $composer.p(false);
        return label;
    }

    /**
     * Status line for a thread row. "removed", or any status other than "entering" while
     * stoppedStyle is false, gives resource 2131756830. "entering" gives 2131756829. Otherwise a
     * liveCount of exactly 1 gets resource 2131756763, and any other count a format with the
     * number. Example: status "active", stoppedStyle true, liveCount 3 gives the format with 3.
     */
    public static final String statusLabel(int liveCount, String status, v0.o_2 $composer, boolean stoppedStyle) {
        X3.j_2.f("status", status);
        // With stoppedStyle false only "entering" gets past this test. Example: "entering" with
        // stoppedStyle false passes, because !false && !true is false, and then matches the next
        // check.
        if (status.equals("removed") || (!stoppedStyle && !status.equals("entering"))) {
            return ComposeHelpers.stringInGroup($composer, -363102148, 2131756830, $composer, false);
        }
        if (status.equals("entering")) {
            return ComposeHelpers.stringInGroup($composer, -363099939, 2131756829, $composer, false);
        }
        if (liveCount == 1) {
            return ComposeHelpers.stringInGroup($composer, -363098149, 2131756763, $composer, false);
        }
        $composer.W(-363096483);
        String formatted = app.util4.L_2.v(2131756764, new Object[]{Integer.valueOf(liveCount)}, $composer);
        $composer.p(false);
        return formatted;
    }

    /**
     * Wraps a new ComposableTextLine for id and label in a new D0.e on every call, with a true
     * flag and key 628262320. Unlike cachedLambda, nothing is shared between calls.
     */
    public static final D0.e wrapComposable(long id, String label) {
        ComposableTextLine aug = new ComposableTextLine(id, label);
        return new D0.e(aug, true, 628262320);
    }


    /*
     * Renders group thread screens. Every method is static; the class is abstract and is never
     * created.
     */
    // Full-screen view of one group thread: header, list of lines, and the input or status bar below.
    public static final void showThreadDialog(ChatViewModel client, String groupId, W3.a_2 onClose, v0.o_2 composer,
            int changed) {
        X3.j_2.f("client", client);
        X3.j_2.f("onClose", onClose);
        composer.Y(600626512);
        // Change bits per parameter: client (0x6), groupId (0x30), onClose (0x180).
        int dirty0;
        if ((changed & 6) == 0) {
            dirty0 = (composer.h(client) ? 4 : 2) | changed;
        } else {
            dirty0 = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty0 |= composer.f(groupId) ? 32 : 16;
        }
        // onClose's field is filled with the same 256/128 rule as the other two, written as a
        // ternary.
        int dirty = (changed & 0x180) == 0 ? dirty0 | (composer.h(onClose) ? 256 : 128) : dirty0;
        // 0x93 takes bit 0 and the low bit of the three fields. 146 means every field holds its
        // smaller value, so with C() true the whole screen is skipped and Q() runs instead.
        if ((dirty & 0x93) != 146 || !composer.C()) {
            GroupSyncManager manager = GroupSyncManager.INSTANCE;
            // The snapshot comes from v0.d_2.y over groupsFlow. The do/while scans its threads in
            // order and stops at the first whose id matches groupId under X3.j_2.a. No match
            // leaves candidate null, which later code treats as no name, an empty line list and a
            // null status.
            v0.O0_2 syncState = v0.d_2.y(GroupSyncManager.groupsFlow, composer);
            Iterator iterator = ((GroupSnapshot) syncState.getValue()).threads.iterator();
            Object candidate;
            do {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
            } while (!X3.j_2.a(((GroupThread) candidate).getId(), groupId));
            GroupThread thread = (GroupThread) candidate;
            // info comes from a separate map in the same snapshot, so either one can be present
            // without the other; both are null-checked at every use below.
            GroupInfo info = (GroupInfo) ((GroupSnapshot) syncState.getValue()).info.get(groupId);
            // Five state values are kept here: showSheet (false) controls the details sheet; line1
            // and line2 (null) are passed to EditGroupLines as replyLine and editLine; prompt
            // (null) feeds the info dialog; notice (null) feeds the dismissible bar. The list
            // content object receives all five.
            Object cachedShowSheet = composer.L();
            v0.O_2 empty = v0.l_2.a;
            v0.O_2 policy = v0.O_2.D;
            if (cachedShowSheet == empty) {
                cachedShowSheet = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(cachedShowSheet);
            }
            v0.U_2 showSheet = (v0.U_2) cachedShowSheet;
            Object cachedLine1 = composer.L();
            if (cachedLine1 == empty) {
                cachedLine1 = v0.d_2.P(null, policy);
                composer.g0(cachedLine1);
            }
            v0.U_2 line1 = (v0.U_2) cachedLine1;
            Object cachedLine2 = composer.L();
            if (cachedLine2 == empty) {
                cachedLine2 = v0.d_2.P(null, policy);
                composer.g0(cachedLine2);
            }
            v0.U_2 line2 = (v0.U_2) cachedLine2;
            Object cachedPrompt = composer.L();
            if (cachedPrompt == empty) {
                cachedPrompt = v0.d_2.P(null, policy);
                composer.g0(cachedPrompt);
            }
            v0.U_2 prompt = (v0.U_2) cachedPrompt;
            Object cachedNotice = composer.L();
            if (cachedNotice == empty) {
                cachedNotice = v0.d_2.P(null, policy);
                composer.g0(cachedNotice);
            }
            v0.U_2 notice = (v0.U_2) cachedNotice;
            int onCloseBits = dirty & 0x380;
            // onCloseBits equal to 256 means onClose's field holds its larger value. Only then, or
            // when the slot still holds empty, is a new CallbackAction built for C.e.a.
            int onCloseChanged = onCloseBits == 256 ? 1 : 0;
            Object cachedBack = composer.L();
            if (onCloseChanged != 0 || cachedBack == empty) {
                cachedBack = new CallbackAction(onClose, 0);
                composer.g0(cachedBack);
            }
            C.e.a(false, (W3.a_2) cachedBack, composer, 0);
            int groupIdBits = dirty & 0x70;
            // TaggedLambda variant 15 over groupId is rebuilt only when groupId's field (0x70)
            // equals 32, and is handed to v0.d_2.c together with groupId.
            int groupIdChanged = groupIdBits == 32 ? 1 : 0;
            Object cachedKeyEffect = composer.L();
            if (groupIdChanged != 0 || cachedKeyEffect == empty) {
                cachedKeyEffect = new TaggedLambda(groupId, 15);
                composer.g0(cachedKeyEffect);
            }
            v0.d_2.c(groupId, (kotlin.jvm.functions.Function1) cachedKeyEffect, composer);
            List<GroupLine> lines;
            Integer lineCount;
            // lineCount is the key handed with TitleSaver to v0.d_2.f. It differs whenever the
            // thread's line count differs, and it is null while there is no thread or no line
            // list.
            if (thread != null && (lines = thread.getLines()) != null) {
                lineCount = lines.size();
            } else {
                lineCount = null;
            }
            // This repeats the groupId test made for the key effect; TitleSaver is rebuilt on the
            // same condition.
            int groupIdChangedAgain = groupIdBits == 32 ? 1 : 0;
            Object cachedOpenEffect = composer.L();
            if (groupIdChangedAgain != 0 || cachedOpenEffect == empty) {
                cachedOpenEffect = new TitleSaver(groupId, null);
                composer.g0(cachedOpenEffect);
            }
            v0.d_2.f((kotlin.jvm.functions.Function2) cachedOpenEffect, lineCount, composer);
            boolean active;
            // active holds only when info exists, info.archived is true, and the thread status is
            // not "removed"; a missing thread gives a null status, which passes. Example: archived
            // with status "entering" gives active; archived with status "removed" does not.
            if (info != null && info.archived && !X3.j_2.a(thread != null ? thread.getStatus() : null, "removed")) {
                active = true;
            } else {
                active = false;
            }
            // A gated group needs at least one credit before lines can be posted.
            boolean canPost;
            // Example: active and locked with a null threshold counts as 0, which is below 1, so
            // canPost is false. A threshold of 2 allows posting. An unlocked active group can
            // always post, whatever the threshold.
            if (active) {
                if (info != null && info.locked) {
                    Integer current = info.threshold;
                    if ((current != null ? current.intValue() : 0) < 1) {
                        canPost = false;
                    } else {
                        canPost = true;
                    }
                } else {
                    canPost = true;
                }
            } else {
                canPost = false;
            }
            Integer creditsValue;
            int credits;
            // credits reads the same threshold field, with 0 for null. hasCredits is passed to
            // GroupListContent on its own, so an unlocked group can have canPost true while
            // hasCredits is false.
            if (info != null && (creditsValue = info.threshold) != null) {
                credits = creditsValue;
            } else {
                credits = 0;
            }
            boolean hasCredits = credits >= 1;
            // focusManager and keyboard are read here for the title click; a change in either one
            // rebuilds ClickActionLambda variant 4.
            M0.g_2 focusManager = (M0.g_2) composer.k(h1.i0_2.g);
            h1.L0_2 keyboard = (h1.L0_2) composer.k(h1.i0_2.n);
            H0.l_2 base = H0.l_2.a;
            H0.o_2 fillMax = androidx.compose.foundation.layout.c_2.c;
            float hairline = BlakeTheme.hairline;
            long background = BlakeTheme.background;
            A.c_2 shape = O0.q_2.a;
            H0.o_2 rootModifier = androidx.compose.foundation.a_2.b(fillMax, background, shape);
            b0.d_2 top = b0.j_2.c;
            H0.e start = H0.b_2.L;
            // The root column, and every row or column after it, is emitted the same way: a0(),
            // then l(nodeFactory) or j0() chosen by composer.O, then policy, locals and modifier
            // through v0.d_2.X with the g1.j_2 setters. Each a0() is matched later by a p(true);
            // this root one is matched by the p(true) after the bottom area.
            b0.x rootPolicy = b0.v_2.a(top, start, composer, 0);
            int rootHash = composer.P;
            v0.f0_2 rootLocals = composer.m();
            H0.o_2 rootMaterialized = H0.a_2.d(rootModifier, composer);
            g1.k_2.i0.getClass();
            g1.i_2 nodeFactory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            g1.h_2 setPolicy = g1.j_2.f;
            v0.d_2.X(setPolicy, rootPolicy, composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, rootLocals, composer);
            g1.h_2 setHash = g1.j_2.g;
            // The hash setter runs only when composer.O is set or the stored value differs from
            // rootHash, unlike the other three setters, which are called every time.
            if (composer.O || !X3.j_2.a(composer.L(), rootHash)) {
                A.n_2.u(rootHash, composer, rootHash, setHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, rootMaterialized, composer);
            b0.y_2 columnScope = b0.y_2.a;
            // Header row: back arrow, avatar and the clickable thread title.
            H0.o_2 headerWidth = androidx.compose.foundation.layout.c_2.c(base, 1.0F);
            long surface = BlakeTheme.surface;
            H0.o_2 headerBackground = b0.c_2.m(androidx.compose.foundation.a_2.b(headerWidth, surface, shape));
            float padLarge = 16;
            float padMedium = 12;
            H0.o_2 headerModifier = androidx.compose.foundation.layout.a_2.h(headerBackground, padLarge, padMedium);
            H0.f_2 centerVertically = H0.b_2.I;
            b0.b_2 arrangeStart = b0.j_2.a;
            // The header row opens the second of four nested nodes (root, header, title column,
            // name row). The three p(true) calls after the name text and the flow row match them
            // in reverse order.
            b0.n0 headerPolicy = b0.m0.b(arrangeStart, centerVertically, composer, 48);
            int headerHash = composer.P;
            v0.f0_2 headerLocals = composer.m();
            H0.o_2 headerMaterialized = H0.a_2.d(headerModifier, composer);
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(setPolicy, headerPolicy, composer);
            v0.d_2.X(setLocals, headerLocals, composer);
            if (composer.O || !X3.j_2.a(composer.L(), headerHash)) {
                A.n_2.u(headerHash, composer, headerHash, setHash);
            }
            v0.d_2.X(setModifier, headerMaterialized, composer);
            b0.p0 rowScope = b0.p0.a;
            u1.z_2 bold = u1.z_2.G;
            p1.H_2 backStyle = BlakeTheme.textStyle(20.0F, bold);
            long accent = BlakeTheme.accent;
            float gap = 10;
            // The back glyph is clickable through I4.d_2.q with the resource label and onClose, so
            // tapping it runs the same callback the screen received as onClose.
            BlakeTextKt.labelText("\u2039", backStyle, accent,
                    I4.d_2.q(androidx.compose.foundation.layout.a_2.k(base, 0.0F, 0.0F, gap, 0.0F, 11),
                    app.util4.L_2.u(2131756671, composer), null, onClose), 0L, null, 0.0F, composer, 6, 112);
            // The header avatar takes info.picture and the role from senderRole, so a group
            // created by a stranger shows the plain icon badge even when a picture is set.
            renderCreatorBadge(info != null ? info.picture : null, 30, senderRole(client, info), composer, 48);
            H0.o_2 titleModifier = Y4.a_2.z(base, gap, composer, base, 1.0F);
            boolean headerClickChanged = composer.h(focusManager) | composer.f(keyboard);
            Object cachedHeaderClick = composer.L();
            // Tapping the title column runs ClickActionLambda variant 4 with focusManager,
            // keyboard and showSheet; showSheet is the value that later gates showGroupDetails.
            if (headerClickChanged || cachedHeaderClick == empty) {
                cachedHeaderClick = new ClickActionLambda(focusManager, keyboard, showSheet, 4);
                composer.g0(cachedHeaderClick);
            }
            H0.o_2 titleClickable = I4.d_2.p(titleModifier, (W3.a_2) cachedHeaderClick);
            b0.x titlePolicy = b0.v_2.a(top, start, composer, 0);
            int titleHash = composer.P;
            v0.f0_2 titleLocals = composer.m();
            H0.o_2 titleMaterialized = H0.a_2.d(titleClickable, composer);
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(setPolicy, titlePolicy, composer);
            v0.d_2.X(setLocals, titleLocals, composer);
            if (composer.O || !X3.j_2.a(composer.L(), titleHash)) {
                A.n_2.u(titleHash, composer, titleHash, setHash);
            }
            v0.d_2.X(setModifier, titleMaterialized, composer);
            b0.n0 nameRowPolicy = b0.m0.b(arrangeStart, centerVertically, composer, 48);
            int nameRowHash = composer.P;
            v0.f0_2 nameRowLocals = composer.m();
            H0.o_2 nameRowMaterialized = H0.a_2.d(base, composer);
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(setPolicy, nameRowPolicy, composer);
            v0.d_2.X(setLocals, nameRowLocals, composer);
            if (composer.O || !X3.j_2.a(composer.L(), nameRowHash)) {
                A.n_2.u(nameRowHash, composer, nameRowHash, setHash);
            }
            v0.d_2.X(setModifier, nameRowMaterialized, composer);
            String name;
            // A missing thread or a null name shows an em dash, so the header never gets a null
            // string.
            if (thread == null || (name = thread.getName()) == null) {
                name = "\u2014";
            }
            p1.H_2 nameStyle = BlakeTheme.textStyle(14.0F, bold);
            long textPrimary = BlakeTheme.textPrimary;
            BlakeText.text(name, rowScope.b(base, 1.0F, false), textPrimary, 0L, null, null, null, 0L, null, null, 0L, 2,
                    false, 1, 0, null, nameStyle, composer, 0, 3120, 55288);
            u1.z_2 medium = u1.z_2.C;
            p1.H_2 arrowStyle = BlakeTheme.textStyle(12.0F, medium);
            long textSecondary = BlakeTheme.textSecondary;
            BlakeTextKt.labelText(" \u203a", arrowStyle, textSecondary, null, 0L, null, 0.0F, composer, 6, 120);
            // This p(true) matches the name row's a0(); the flow row that follows sits inside the
            // title column.
            composer.p(true);
            // GroupFlowRowLambda receives active, info and thread to fill the row under the name.
            b0.K_2.a(null, b0.j_2.g(5), b0.j_2.g(2), 0, 0, null,
                    D0.j_2.b(-219166341, new GroupFlowRowLambda(active, info, thread), composer), composer, 1573296, 57);
            // These two p(true) calls match the title column's and the header row's a0(), in that
            // order.
            composer.p(true);
            composer.p(true);
            b0.o_2.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.e(
                    androidx.compose.foundation.layout.c_2.c(base, 1.0F), 1), BlakeTheme.divider, shape), composer, 0);
            List<GroupLine> threadLines;
            if (thread != null) {
                threadLines = thread.getLines();
            } else {
                threadLines = null;
            }
            // A missing thread or null lines becomes J3.u_2.b, so the list, the scroll effect and
            // the content object always get a non-null List.
            List list = threadLines == null ? J3.u_2.b : threadLines;
            c0.y_2 listState = c0.B_2.a(composer);
            Object cachedScope = composer.L();
            // When the slot is empty, scope comes from BlakeHelpers.rememberNode; otherwise the
            // stored value is used. Either way its field b is taken and shared with
            // GroupListContent.
            n4.c_2 scope = ((v0.v_2) (cachedScope == empty ? BlakeHelpers.rememberNode(v0.d_2.C(composer), composer)
                    : cachedScope)).b;
            Object cachedSelected = composer.L();
            if (cachedSelected == empty) {
                cachedSelected = v0.d_2.P(null, policy);
                composer.g0(cachedSelected);
            }
            v0.U_2 selected = (v0.U_2) cachedSelected;
            // listSize is the key passed with ScrollToLatestEffect to v0.d_2.f. The effect object
            // holds list and listState and is rebuilt when either instance changes; the key
            // changes whenever a line is added or removed.
            Integer listSize = list.size();
            boolean scrollChanged = composer.h(list) | composer.f(listState);
            Object cachedScroll = composer.L();
            if (scrollChanged || cachedScroll == empty) {
                cachedScroll = new ScrollToLatestEffect(list, listState, null);
                composer.g0(cachedScroll);
            }
            v0.d_2.f((kotlin.jvm.functions.Function2) cachedScroll, listSize, composer);
            H0.o_2 listModifier = androidx.compose.foundation.layout.c_2.c(b0.y_2.a(columnScope, base), 1.0F);
            b0.i0_2 listPadding = new b0.i0_2(padLarge, padLarge, padLarge, padLarge);
            b0.g_2 listSpacing = b0.j_2.g(8);
            // Any change in list, client, groupId, thread, the three flags, scope or listState
            // rebuilds GroupListContent. The state objects are not part of the check, since each
            // is created once and kept.
            boolean contentChanged = composer.h(list) | composer.h(client) | groupIdBits == 32 | composer.h(thread)
                    | composer.g(canPost) | composer.g(hasCredits) | composer.g(active) | composer.h(scope)
                    | composer.f(listState);
            Object cachedContent = composer.L();
            if (contentChanged || cachedContent == empty) {
                GroupListContent content = new GroupListContent(list, client, groupId, thread, canPost, hasCredits,
                        active, scope, listState, selected, line1, line2, prompt, notice);
                composer.g0(content);
                cachedContent = content;
            }
            z.c_2.d(listModifier, listState, listPadding, false, listSpacing, null, null, false, (W3.c_2) cachedContent,
                    composer, 24960, 232);
            // A null notice keeps the bar out of the layout. ValueSetter(6, notice) is the
            // onAction callback given to EditGroupLines, and VibrateAndSetBooleanLambda(4, notice)
            // is attached to the bar's cross.
            String noticeText = (String) notice.getValue();
            if (noticeText == null) {
                composer.W(-504922183);
                composer.p(false);
            } else {
                // Dismissible notice bar above the input area.
                composer.W(-504922182);
                H0.o_2 noticeModifier = androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.c(base, 1.0F), surface, shape), padMedium, 6);
                b0.n0 noticePolicy = b0.m0.b(arrangeStart, centerVertically, composer, 48);
                int noticeHash = composer.P;
                v0.f0_2 noticeLocals = composer.m();
                H0.o_2 noticeMaterialized = H0.a_2.d(noticeModifier, composer);
                composer.a0();
                if (composer.O) {
                    composer.l(nodeFactory);
                } else {
                    composer.j0();
                }
                v0.d_2.X(setPolicy, noticePolicy, composer);
                v0.d_2.X(setLocals, noticeLocals, composer);
                if (composer.O || !X3.j_2.a(composer.L(), noticeHash)) {
                    A.n_2.u(noticeHash, composer, noticeHash, setHash);
                }
                v0.d_2.X(setModifier, noticeMaterialized, composer);
                p1.H_2 noticeStyle = BlakeTheme.textStyle(8.0F, medium);
                long noticeColor = BlakeTheme.noticeText;
                BlakeText.text(noticeText, b0.o0.a(base, 1.0F), noticeColor, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, noticeStyle, composer, 0, 0, 65528);
                p1.H_2 closeStyle = BlakeTheme.textStyle(10.0F, medium);
                long closeTint = BlakeTheme.closeTint;
                String closeLabel = app.util4.L_2.u(2131756690, composer);
                Object cachedClearNotice = composer.L();
                if (cachedClearNotice == empty) {
                    cachedClearNotice = new VibrateAndSetBooleanLambda(4, notice);
                    composer.g0(cachedClearNotice);
                }
                H0.o_2 closeModifier = I4.d_2.q(base, closeLabel, null, (W3.a_2) cachedClearNotice);
                BlakeTextKt.labelText("\u2715", closeStyle, closeTint, closeModifier, 0L, null, 0.0F, composer, 6, 112);
                composer.p(true);
                composer.p(false);
            }
            // The bottom area has three cases. canPost shows EditGroupLines. active without
            // canPost (a locked group whose threshold is under 1) shows resource 2131756666. Any
            // other case shows a message chosen by whether the status is "entering".
            if (canPost) {
                composer.W(399369926);
                // firstLine and secondLine fill EditGroupLines' replyLine and editLine slots, and
                // the two clear callbacks are StateSetterTask 10 over line2 and
                // VibrateAndSetBooleanLambda 6 over line1.
                GroupLine firstLine = (GroupLine) line1.getValue();
                GroupLine secondLine = (GroupLine) line2.getValue();
                Object cachedClearLine1 = composer.L();
                if (cachedClearLine1 == empty) {
                    cachedClearLine1 = new VibrateAndSetBooleanLambda(6, line1);
                    composer.g0(cachedClearLine1);
                }
                W3.a_2 clearLine1 = (W3.a_2) cachedClearLine1;
                Object cachedClearLine2 = composer.L();
                if (cachedClearLine2 == empty) {
                    cachedClearLine2 = new StateSetterTask(10, line2);
                    composer.g0(cachedClearLine2);
                }
                W3.a_2 clearLine2 = (W3.a_2) cachedClearLine2;
                Object cachedSetNotice = composer.L();
                if (cachedSetNotice == empty) {
                    cachedSetNotice = new ValueSetter(6, notice);
                    composer.g0(cachedSetNotice);
                }
                // The flags forward client's field (0xe) and groupId's field (0x70) unchanged and
                // OR in the constant 0xdb0000 for the later parameters.
                EditGroupLines(client, groupId, info, firstLine, secondLine, clearLine1, clearLine2, (W3.c_2) cachedSetNotice,
                        composer, dirty & 0xe | 0xdb0000 | groupIdBits);
                composer.p(false);
            } else if (active) {
                composer.W(-504268795);
                String message = app.util4.L_2.u(2131756666, composer);
                p1.H_2 messageStyle = BlakeTheme.textStyle(10.0F, bold);
                BlakeText.text(message,
                        androidx.compose.foundation.layout.a_2.g(b0.c_2.l(androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.c(base, 1.0F), surface, shape)), padLarge), textSecondary,
                        0L, null, null, null, 0L, null, new A1.g_2(3), 0L, 0, false, 0, 0, null, messageStyle, composer, 0,
                        0, 65016);
                composer.p(false);
            } else {
                composer.W(-503987687);
                // Status "entering" picks resource 2131756710 and textSecondary. Any other status,
                // including no thread at all, picks 2131756725 and BlakeTheme.inactiveText.
                String message = app.util4.L_2.u(X3.j_2.a(thread != null ? thread.getStatus() : null, "entering") ? 2131756710
                        : 2131756725, composer);
                p1.H_2 messageStyle = BlakeTheme.textStyle(10.0F, bold);
                long messageColor = X3.j_2.a(thread != null ? thread.getStatus() : null, "entering") ? textSecondary
                        : BlakeTheme.inactiveText;
                BlakeText.text(message,
                        androidx.compose.foundation.layout.a_2.g(b0.c_2.l(androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.c(base, 1.0F), surface, shape)), padLarge), messageColor,
                        0L, null, null, null, 0L, null, new A1.g_2(3), 0L, 0, false, 0, 0, null, messageStyle, composer, 0,
                        0, 65016);
                composer.p(false);
            }
            // This p(true) matches the root column's a0(); the sheet and prompt below are composed
            // after the column.
            composer.p(true);
            // While showSheet is true the details sheet is shown. StateSetterTask 13 on showSheet
            // is its onBack, and GuardedAction variant 0 wraps onClose with showSheet as its
            // onLeave, rebuilt whenever onClose's field reports a change.
            if ((Boolean) showSheet.getValue()) {
                composer.W(1676679957);
                Object cachedHideSheet = composer.L();
                if (cachedHideSheet == empty) {
                    cachedHideSheet = new StateSetterTask(13, showSheet);
                    composer.g0(cachedHideSheet);
                }
                W3.a_2 hideSheet = (W3.a_2) cachedHideSheet;
                int onCloseChangedAgain = onCloseBits == 256 ? 1 : 0;
                Object cachedCloseSheet = composer.L();
                if (onCloseChangedAgain != 0 || cachedCloseSheet == empty) {
                    cachedCloseSheet = new GuardedAction(onClose, showSheet, 0);
                    composer.g0(cachedCloseSheet);
                }
                // The flags forward client's and groupId's fields and add 0x180 for onBack, which
                // is built once and never changes.
                showGroupDetails(client, groupId, hideSheet, (W3.a_2) cachedCloseSheet, composer, dirty & 0xe | 0x180 | groupIdBits);
            } else {
                composer.W(437568178);
            }
            composer.p(false);
            // A non-null PixelBundle in prompt opens PageDialogs.showInfoDialog, with
            // StateSetterTask 23 on prompt as its close callback.
            PixelBundle pending = (PixelBundle) prompt.getValue();
            if (pending == null) {
                composer.W(437583336);
            } else {
                composer.W(437583337);
                Object cachedClearPrompt = composer.L();
                if (cachedClearPrompt == empty) {
                    cachedClearPrompt = new StateSetterTask(23, prompt);
                    composer.g0(cachedClearPrompt);
                }
                PageDialogs.showInfoDialog(pending, (W3.a_2) cachedClearPrompt, composer, 48);
            }
            composer.p(false);
        } else {
            composer.Q();
        }
        v0.j0_2 restartScope = composer.u();
        if (restartScope != null) {
            // ComposableInvoker variant 1 stores the original changed value, not dirty, along with
            // client, groupId and onClose.
            restartScope.d = new ComposableInvoker(client, groupId, onClose, changed, 1);
        }
    }


    // Composer area of a group chat: reply and edit banners, the input row and the dialogs it opens.
    public static final void EditGroupLines(ChatViewModel meshSessionHandle, String groupId, GroupInfo groupInfo,
            GroupLine replyLine, GroupLine editLine, W3.a_2 onClearReply, W3.a_2 onCancelEdit, W3.c_2 onAction,
            v0.o_2 composer, int changed) {
        composer.Y(1166222575);
        // Compose change flags: two bits per parameter.
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(meshSessionHandle) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(groupId) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(groupInfo) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(replyLine) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.h(editLine) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.h(onClearReply) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.h(onCancelEdit) ? 1048576 : 524288;
        }
        // onAction's field is 0xc00000, with values 8388608 and 4194304. The eight parameters take
        // two-bit fields from 0x6 up to 0xc00000, the later ones at 0x30000 (onClearReply) and
        // 0x180000 (onCancelEdit).
        int dirtyAll = (0xc00000 & changed) == 0 ? dirty | (composer.h(onAction) ? 8388608 : 4194304) : dirty;
        // 0x492493 takes bit 0 and the low bit of each of the eight fields, and 4793490 is
        // 0x492492, all fields at their smaller value. Only then, with C() true, is the composer
        // area skipped.
        if ((dirtyAll & 0x492493) == 4793490 && composer.C()) {
            composer.Q();
        } else {
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.getLocalContext());
            Object scopeHolder = composer.L();
            v0.O_2 empty = v0.l_2.a;
            // coroutineScope is taken from BlakeHelpers.rememberNode on the first pass and from
            // the stored value later. It is captured by MeshPageContent and CaptureLambda and is
            // part of both rebuild checks.
            n4.c_2 coroutineScope = ((v0.v_2) (scopeHolder == empty
                    ? BlakeHelpers.rememberNode(v0.d_2.C(composer), composer) : scopeHolder)).b;
            Object textSlot = composer.L();
            v0.O_2 policy = v0.O_2.D;
            // textState starts at "" and feeds both input fields and the send action.
            // selectedItems starts as J3.w_2.b. memberPickerVisible, identityDialogVisible and
            // noticeVisible all start false and gate the member picker, the emoji sheet and the
            // notice line.
            if (textSlot == empty) {
                textSlot = v0.d_2.P("", policy);
                composer.g0(textSlot);
            }
            v0.U_2 textState = (v0.U_2) textSlot;
            Object itemsSlot = composer.L();
            if (itemsSlot == empty) {
                itemsSlot = v0.d_2.P(J3.w_2.b, policy);
                composer.g0(itemsSlot);
            }
            v0.U_2 selectedItems = (v0.U_2) itemsSlot;
            Object memberPickerSlot = composer.L();
            if (memberPickerSlot == empty) {
                memberPickerSlot = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(memberPickerSlot);
            }
            v0.U_2 memberPickerVisible = (v0.U_2) memberPickerSlot;
            Object identitySlot = composer.L();
            if (identitySlot == empty) {
                identitySlot = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(identitySlot);
            }
            v0.U_2 identityDialogVisible = (v0.U_2) identitySlot;
            Object noticeSlot = composer.L();
            if (noticeSlot == empty) {
                noticeSlot = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(noticeSlot);
            }
            v0.U_2 noticeVisible = (v0.U_2) noticeSlot;
            UiState uiState = ChatComponentsKt.rememberUiState(composer);
            // Both strings are resolved during composition and captured by the callbacks as plain
            // values; each is also part of the callbacks' rebuild checks.
            String resultMessage = app.util4.L_2.u(2131756719, composer);
            String failureMessage = app.util4.L_2.u(2131756720, composer);
            // LineTextSuspendLambda gets editLine and textState and is keyed on editId, which is
            // the edit line's id or null. Choosing another line to edit changes the key, and
            // ending an edit turns it to null.
            String editId = editLine != null ? editLine.getId() : null;
            boolean editChanged = composer.h(editLine);
            Object loadEffect = composer.L();
            if (editChanged || loadEffect == empty) {
                loadEffect = new LineTextSuspendLambda(editLine, textState, null);
                composer.g0(loadEffect);
            }
            v0.d_2.f((W3.e) loadEffect, editId, composer);
            // pageInvalid ORs the checks for every input MeshPageContent captures. The three bit
            // tests stand for onClearReply (0x70000), onAction (0x1c00000) and groupId (0x70),
            // whose fields were already computed, so they cost no extra composer call.
            boolean pageInvalid = composer.h(replyLine) | composer.h(meshSessionHandle);
            int clearReplyBits = dirtyAll & 0x70000;
            pageInvalid = pageInvalid | clearReplyBits == 131072 | composer.h(coroutineScope);
            int actionBits = dirtyAll & 0x1c00000;
            pageInvalid = pageInvalid | actionBits == 8388608 | composer.h(context) | composer.f(failureMessage);
            int idBits = dirtyAll & 0x70;
            pageInvalid = pageInvalid | idBits == 32 | composer.f(resultMessage);
            Object pickCallback = composer.L();
            if (pageInvalid || pickCallback == empty) {
                MeshPageContent pageContent = new MeshPageContent(replyLine, onClearReply, coroutineScope, selectedItems,
                        meshSessionHandle, noticeVisible, onAction, context, failureMessage, groupId, resultMessage);
                composer.g0(pageContent);
                pickCallback = pageContent;
            }
            // dirtyAll >> 21 & 0xe moves onAction's field from bits 22–24 down to bits 1–3, the
            // first-parameter slot of rememberSelectionHolder. Example: 8388608 >> 21 gives 4.
            SelectionHolder selection = AppUtils.rememberSelectionHolder(onAction, (W3.e) pickCallback, composer,
                    dirtyAll >> 21 & 0xe);
            Object dialogSlot = composer.L();
            if (dialogSlot == empty) {
                dialogSlot = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(dialogSlot);
            }
            v0.U_2 attachDialogVisible = (v0.U_2) dialogSlot;
            // attachDialogVisible is set from the plus button's ClickActionLambda variant 3. While
            // it is true the picker dialog runs SwitchLambda(selection, 8, attachDialogVisible) on
            // a pick and StateSetterTask 26 on dismiss.
            if ((Boolean) attachDialogVisible.getValue()) {
                composer.W(-246453639);
                Object dismissSlot = composer.L();
                if (dismissSlot == empty) {
                    dismissSlot = new StateSetterTask(26, attachDialogVisible);
                    composer.g0(dismissSlot);
                }
                W3.a_2 onDismissDialog = (W3.a_2) dismissSlot;
                boolean selectionChanged = composer.h(selection);
                Object pickSlot = composer.L();
                if (selectionChanged || pickSlot == empty) {
                    pickSlot = new SwitchLambda(selection, 8, attachDialogVisible);
                    composer.g0(pickSlot);
                }
                ReplyBubble.showPickerDialog(54, onDismissDialog, (W3.c_2) pickSlot, composer, false);
                composer.p(false);
            } else {
                composer.W(950127411);
                composer.p(false);
            }
            H0.l_2 modifier = H0.l_2.a;
            H0.o_2 fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            float lineWidth = 1;
            H0.o_2 dividerModifier = androidx.compose.foundation.layout.c_2.e(fullWidth, lineWidth);
            float padding = BlakeTheme.padding;
            long borderColor = BlakeTheme.borderColor;
            A.c_2 rectangle = O0.q_2.a;
            // A full-width line one unit tall in borderColor separates the composer area from what
            // is above it.
            b0.o_2.a(androidx.compose.foundation.a_2.b(dividerModifier, borderColor, rectangle), composer, 0);
            H0.f_2 centerVertically = H0.b_2.I;
            // The reply banner appears only while replyLine is set. It shows a sender line
            // (resource 2131756818 for own lines, else a format with displayName of getFrom()),
            // then describeLine's label, then a cross wired straight to onClearReply.
            if (replyLine == null) {
                composer.W(950232996);
                composer.p(false);
            } else {
                composer.W(950232997);
                H0.o_2 rowModifier = androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), BlakeTheme.surfaceColor, rectangle), 12, 6);
                b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
                int hash = composer.P;
                v0.f0_2 locals = composer.m();
                H0.o_2 materialized = H0.a_2.d(rowModifier, composer);
                g1.i_2 constructor = g1.j_2.b;
                composer.a0();
                if (composer.O) {
                    composer.l(constructor);
                } else {
                    composer.j0();
                }
                g1.h_2 setMeasurePolicy = g1.j_2.f;
                v0.d_2.X(setMeasurePolicy, rowPolicy, composer);
                g1.h_2 setLocals = g1.j_2.e;
                v0.d_2.X(setLocals, locals, composer);
                g1.h_2 setHash = g1.j_2.g;
                if (composer.O || !X3.j_2.a(composer.L(), hash)) {
                    A.n_2.u(hash, composer, hash, setHash);
                }
                g1.h_2 setModifier = g1.j_2.d;
                v0.d_2.X(setModifier, materialized, composer);
                H0.o_2 columnModifier = b0.o0.a(modifier, 1.0F);
                b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
                int columnHash = composer.P;
                v0.f0_2 columnLocals = composer.m();
                H0.o_2 columnMaterialized = H0.a_2.d(columnModifier, composer);
                composer.a0();
                if (composer.O) {
                    composer.l(constructor);
                } else {
                    composer.j0();
                }
                v0.d_2.X(setMeasurePolicy, columnPolicy, composer);
                v0.d_2.X(setLocals, columnLocals, composer);
                if (composer.O || !X3.j_2.a(composer.L(), columnHash)) {
                    A.n_2.u(columnHash, composer, columnHash, setHash);
                }
                v0.d_2.X(setModifier, columnMaterialized, composer);
                String senderLabel;
                if (replyLine.getMine()) {
                    senderLabel = ComposeHelpers.groupedString(composer, -1311612349, 2131756818, composer, false);
                } else {
                    composer.W(-1311610732);
                    senderLabel = app.util4.L_2.v(2131756817, new Object[]{meshSessionHandle.displayName(replyLine.getFrom())},
                            composer);
                    composer.p(false);
                }
                p1.H_2 senderStyle = BlakeTheme.textStyle(8.0F, u1.z_2.G);
                BlakeTextStyles.StyledText(senderLabel, null, BlakeTheme.primaryText, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 1, 0, null, senderStyle, composer, 0, 3072, 57338);
                String lineText = describeLine(replyLine, composer);
                u1.z_2 weight = u1.z_2.C;
                p1.H_2 lineStyle = BlakeTheme.textStyle(8.0F, weight);
                BlakeTextStyles.StyledText(lineText, null, BlakeTheme.secondaryText, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 1, 0, null, lineStyle, composer, 0, 3072, 57338);
                // This p(true) matches the inner column's a0(); the one after the cross matches
                // the banner row's a0().
                composer.p(true);
                BlakeTextKt.GlyphText("✕", BlakeTheme.textStyle(10.0F, weight), BlakeTheme.mutedText,
                        ModifierExtensions.clickableWithLabel(modifier, app.util4.L_2.u(2131756690, composer), null, onClearReply),
                        0L, null, 0.0F, composer, 6, 112);
                composer.p(true);
                composer.p(false);
            }
            // The edit banner is shown while editLine is set. Its cross runs GuardedAction variant
            // 1 over onCancelEdit and textState, rebuilt when onCancelEdit's field masked by
            // 0x380000 equals 1048576.
            if (editLine == null) {
                composer.W(950983289);
                composer.p(false);
            } else {
                composer.W(950983290);
                H0.o_2 rowModifier = androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), BlakeTheme.surfaceColor, rectangle), 12, 6);
                b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
                int hash = composer.P;
                v0.f0_2 locals = composer.m();
                H0.o_2 materialized = H0.a_2.d(rowModifier, composer);
                g1.i_2 constructor = g1.j_2.b;
                composer.a0();
                if (composer.O) {
                    composer.l(constructor);
                } else {
                    composer.j0();
                }
                v0.d_2.X(g1.j_2.f, rowPolicy, composer);
                v0.d_2.X(g1.j_2.e, locals, composer);
                g1.h_2 setHash = g1.j_2.g;
                if (composer.O || !X3.j_2.a(composer.L(), hash)) {
                    A.n_2.u(hash, composer, hash, setHash);
                }
                v0.d_2.X(g1.j_2.d, materialized, composer);
                String editingLabel = app.util4.L_2.u(2131756704, composer);
                p1.H_2 labelStyle = BlakeTheme.textStyle(8.0F, u1.z_2.G);
                long labelColor = BlakeTheme.primaryText;
                BlakeTextStyles.StyledText(editingLabel, b0.o0.a(modifier, 1.0F), labelColor, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65528);
                p1.H_2 closeStyle = BlakeTheme.textStyle(10.0F, u1.z_2.C);
                long closeColor = BlakeTheme.mutedText;
                String closeLabel = app.util4.L_2.u(2131756690, composer);
                boolean cancelChanged = (dirtyAll & 0x380000) == 1048576;
                Object cancelSlot = composer.L();
                if (cancelChanged || cancelSlot == empty) {
                    cancelSlot = new GuardedAction(onCancelEdit, textState, 1);
                    composer.g0(cancelSlot);
                }
                H0.o_2 closeModifier = ModifierExtensions.clickableWithLabel(modifier, closeLabel, null,
                        (W3.a_2) cancelSlot);
                BlakeTextKt.GlyphText("✕", closeStyle, closeColor, closeModifier, 0L, null, 0.0F, composer, 6, 112);
                composer.p(true);
                composer.p(false);
            }
            // The notice line shows resource 2131756870 while noticeVisible is true. The value is
            // given to MeshPageContent, CaptureLambda and the plus button's action.
            if ((Boolean) noticeVisible.getValue()) {
                composer.W(951494635);
                String noticeText = app.util4.L_2.u(2131756870, composer);
                p1.H_2 noticeStyle = BlakeTheme.textStyle(8.0F, u1.z_2.C);
                long noticeColor = BlakeTheme.secondaryText;
                BlakeTextStyles.StyledText(noticeText,
                        androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.a_2.b(
                                androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), BlakeTheme.surfaceColor, rectangle),
                                12, 4), noticeColor, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, noticeStyle, composer, 0, 0, 65528);
                composer.p(false);
            } else {
                composer.W(951686835);
                composer.p(false);
            }
            // The UiState panel is placed between the banners and the input row, so it appears
            // above the row.
            ChatComponentsKt.UiStatePanel(uiState, composer, 0);
            H0.o_2 rowModifier = androidx.compose.foundation.layout.a_2.g(b0.c_2.j(b0.c_2.l(androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), BlakeTheme.surfaceColor, rectangle))), 12);
            b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, centerVertically, composer, 48);
            int hash = composer.P;
            v0.f0_2 locals = composer.m();
            H0.o_2 materialized = H0.a_2.d(rowModifier, composer);
            g1.i_2 constructor = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(constructor);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, rowPolicy, composer);
            v0.d_2.X(g1.j_2.e, locals, composer);
            g1.h_2 setHash = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), hash)) {
                A.n_2.u(hash, composer, hash, setHash);
            }
            v0.d_2.X(g1.j_2.d, materialized, composer);
            // The plus and @ buttons exist only while no line is being edited. Plus runs
            // ClickActionLambda variant 3 with selection, noticeVisible and attachDialogVisible; @
            // runs StateSetterTask 27 on memberPickerVisible.
            if (editLine == null) {
                composer.W(1274580726);
                u1.z_2 bold = u1.z_2.G;
                p1.H_2 plusStyle = BlakeTheme.textStyle(16.0F, bold);
                long accent = BlakeTheme.accent;
                BlakeBoxShape shape = BlakeBoxShape.DEFAULT;
                H0.o_2 plusBorder = ModifierExtensions.bordered(modifier, lineWidth, borderColor, shape);
                String attachLabel = app.util4.L_2.u(2131756670, composer);
                boolean selectionChanged = composer.h(selection);
                Object attachSlot = composer.L();
                if (selectionChanged || attachSlot == empty) {
                    attachSlot = new ClickActionLambda(selection, noticeVisible, attachDialogVisible, 3);
                    composer.g0(attachSlot);
                }
                H0.o_2 plusModifier = ModifierExtensions.clickableWithLabel(plusBorder, attachLabel, null,
                        (W3.a_2) attachSlot);
                float horizontalPadding = 10;
                float verticalPadding = 8;
                BlakeTextKt.GlyphText("＋", plusStyle, accent,
                        androidx.compose.foundation.layout.a_2.h(plusModifier, horizontalPadding, verticalPadding), 0L, null,
                        0.0F, composer, 6, 112);
                float gap = 6;
                b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, gap), composer);
                p1.H_2 mentionStyle = BlakeTheme.textStyle(14.0F, bold);
                H0.o_2 mentionBorder = ModifierExtensions.bordered(modifier, lineWidth, borderColor, shape);
                String mentionLabel = app.util4.L_2.u(2131756766, composer);
                Object mentionSlot = composer.L();
                if (mentionSlot == empty) {
                    mentionSlot = new StateSetterTask(27, memberPickerVisible);
                    composer.g0(mentionSlot);
                }
                H0.o_2 mentionModifier = androidx.compose.foundation.layout.a_2.h(ModifierExtensions.clickableWithLabel(
                        mentionBorder, mentionLabel, null, (W3.a_2) mentionSlot), horizontalPadding, verticalPadding);
                BlakeTextKt.GlyphText("@", mentionStyle, accent, mentionModifier, 0L, null, 0.0F, composer, 6, 112);
                b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, gap), composer);
                composer.p(false);
            } else {
                composer.W(1275342799);
                composer.p(false);
            }
            // Without an edit line the input is ReplyBubble.searchBar with ValueSetter 9, and
            // StateSetterTask 28 on identityDialogVisible. With an edit line it is a bordered
            // h0.k_2.a field with ValueSetter 10 and an accent cursor. Both read textState.
            if (editLine == null) {
                composer.W(872429545);
                String value = (String) textState.getValue();
                Object changeSlot = composer.L();
                if (changeSlot == empty) {
                    changeSlot = new ValueSetter(9, textState);
                    composer.g0(changeSlot);
                }
                W3.c_2 onTextChange = (W3.c_2) changeSlot;
                String hint = app.util4.L_2.u(2131756691, composer);
                H0.o_2 fieldModifier = b0.o0.a(modifier, 1.0F);
                Object showIdentitySlot = composer.L();
                if (showIdentitySlot == empty) {
                    showIdentitySlot = new StateSetterTask(28, identityDialogVisible);
                    composer.g0(showIdentitySlot);
                }
                W3.a_2 onShowIdentity = (W3.a_2) showIdentitySlot;
                ReplyBubble.searchBar(value, onTextChange, hint, fieldModifier, 4, onShowIdentity, composer,
                        221232, 0);
                composer.p(false);
            } else {
                composer.W(1275683644);
                String value = (String) textState.getValue();
                p1.H_2 fieldStyle = p1.H_2.a(BlakeTheme.textStyle(12.0F, u1.z_2.C), BlakeTheme.textColor, 0L, null, null,
                        0L, null, 0, 0L, null, null, 16777214);
                O0.S_2 cursorBrush = new O0.S_2(BlakeTheme.accent);
                H0.o_2 fieldModifier = androidx.compose.foundation.layout.a_2.g(ModifierExtensions.bordered(
                        b0.o0.a(modifier, 1.0F), lineWidth, borderColor, BlakeBoxShape.DEFAULT), 10);
                Object changeSlot = composer.L();
                if (changeSlot == empty) {
                    changeSlot = new ValueSetter(10, textState);
                    composer.g0(changeSlot);
                }
                h0.k_2.a(value, (W3.c_2) changeSlot, fieldModifier, false, false, fieldStyle, null, null, false, 4, 0,
                        null, null, null, cursorBrush, D0.j_2.b(-167462933, new EpochInfo(1, textState), composer),
                        composer, 805306416, 196608, 15832);
                composer.p(false);
            }
            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, 8), composer);
            // trimmed is both checked and sent. canSend needs it non-empty and
            // GroupProtocol.byteLength no greater than 2000. Example: a count of 2000 passes, 2001
            // disables send, and text made only of characters the trim removes gives length 0, so
            // canSend is false.
            String trimmed = f4.k_2.Z0((String) textState.getValue()).toString();
            boolean canSend;
            if (trimmed.length() > 0) {
                int[] table = GroupProtocol.BUCKET_SIZES;
                if (GroupProtocol.byteLength(trimmed) <= 2000) {
                    canSend = true;
                } else {
                    canSend = false;
                }
            } else {
                canSend = false;
            }
            String sendLabel = app.util4.L_2.u(2131756837, composer);
            // submitInvalid covers every input GroupSubmitAction captures, including trimmed and
            // canSend, so the action is rebuilt whenever the text changes.
            boolean submitInvalid = composer.g(canSend) | composer.h(editLine) | idBits == 32 | composer.f(trimmed)
                    | actionBits == 8388608 | composer.f(resultMessage) | (dirtyAll & 0x380000) == 1048576
                    | composer.h(meshSessionHandle) | composer.h(replyLine) | clearReplyBits == 131072;
            Object submitSlot = composer.L();
            if (submitInvalid || submitSlot == empty) {
                // GroupSubmitAction captures editLine and onCancelEdit, replyLine and
                // onClearReply, onAction, resultMessage, selectedItems, the session and textState,
                // along with canSend and the trimmed text.
                GroupSubmitAction submitAction = new GroupSubmitAction(canSend, editLine, groupId, trimmed, onCancelEdit,
                        replyLine, onClearReply, onAction, resultMessage, selectedItems, meshSessionHandle, textState);
                composer.g0(submitAction);
                submitSlot = submitAction;
            }
            W3.a_2 onSubmit = (W3.a_2) submitSlot;
            boolean actionChanged = actionBits == 8388608;
            boolean shareInvalid = composer.h(context) | actionChanged;
            Object shareSlot = composer.L();
            if (shareInvalid || shareSlot == empty) {
                // UiAction variant 7 over onAction and context is InputBar's fifth argument; it is
                // rebuilt when context changes or onAction's field reports a change.
                shareSlot = new UiAction(onAction, 7, context);
                composer.g0(shareSlot);
            }
            W3.a_2 onShare = (W3.a_2) shareSlot;
            // CaptureLambda is InputBar's last argument. It captures replyLine, onClearReply,
            // coroutineScope, noticeVisible, onAction, failureMessage, groupId and resultMessage,
            // and is rebuilt when any of those changes.
            boolean captureInvalid = composer.h(replyLine) | clearReplyBits == 131072 | composer.h(coroutineScope)
                    | actionBits == 8388608 | composer.f(failureMessage) | idBits == 32 | composer.f(resultMessage);
            Object captureSlot = composer.L();
            if (captureInvalid || captureSlot == empty) {
                CaptureLambda captureLambda = new CaptureLambda(replyLine, onClearReply, coroutineScope, noticeVisible,
                        onAction, failureMessage, groupId, resultMessage);
                composer.g0(captureLambda);
                captureSlot = captureLambda;
            }
            ChatComponentsKt.InputBar(sendLabel, canSend, uiState, onSubmit, onShare, (W3.c_2) captureSlot, composer, 0);
            composer.p(true);
            if ((Boolean) identityDialogVisible.getValue()) {
                composer.W(-246298614);
                // The identity shown in the emoji sheet comes first from
                // ChatComponentsKt.cachedUserName; only when that is null is a lookup made here,
                // during composition.
                String identity = ChatComponentsKt.cachedUserName;
                if (identity == null) {
                    Object loaded;
                    try {
                        loaded = PaynymUtils.getPaynymCode(context);
                    } catch (Throwable error) {
                        // Any Throwable from getPaynymCode goes to a.a_2.q. A result that is an
                        // I3.m_2 then becomes "", so a failed lookup falls through to the pubkey
                        // fallback.
                        loaded = a.a_2.q(error);
                    }
                    identity = (String) (loaded instanceof I3.m_2 ? "" : loaded);
                    if (identity.length() == 0) {
                        Identity current = (Identity) ChatOps.identity.getValue();
                        if (current != null) {
                            identity = current.pubkey;
                        } else {
                            identity = "";
                        }
                    }
                    // Only a non-empty identity is cached. When both the lookup and
                    // ChatOps.identity give nothing, the next opening of the sheet tries again.
                    if (identity.length() > 0) {
                        ChatComponentsKt.cachedUserName = identity;
                    }
                }
                Object dismissSlot = composer.L();
                if (dismissSlot == empty) {
                    dismissSlot = new StateSetterTask(24, identityDialogVisible);
                    composer.g0(dismissSlot);
                }
                W3.a_2 onDismissIdentity = (W3.a_2) dismissSlot;
                boolean idChanged = idBits == 32;
                boolean pickInvalid = composer.h(replyLine) | idChanged | actionBits == 8388608
                        | composer.f(resultMessage) | clearReplyBits == 131072;
                Object pickSlot = composer.L();
                if (pickInvalid || pickSlot == empty) {
                    // EpochInfoLambda is the emoji sheet's pick callback. It captures groupId,
                    // replyLine, onClearReply, onAction and resultMessage, and is rebuilt when any
                    // of those reports a change.
                    EpochInfoLambda pickLambda = new EpochInfoLambda(groupId, replyLine, onClearReply, onAction,
                            resultMessage);
                    composer.g0(pickLambda);
                    pickSlot = pickLambda;
                }
                ReplyBubble.emojiSheet(48, onDismissIdentity, (W3.c_2) pickSlot, identity, null, composer);
                composer.p(false);
            } else {
                composer.W(954949523);
                composer.p(false);
            }
            if ((Boolean) memberPickerVisible.getValue()) {
                composer.W(-246288821);
                boolean sessionChanged = composer.h(meshSessionHandle);
                Object selectSlot = composer.L();
                if (sessionChanged || selectSlot == empty) {
                    // TaskLambda variant 1 receives the session, memberPickerVisible,
                    // selectedItems and textState, and is the pick callback; StateSetterTask 25 on
                    // memberPickerVisible is the close callback.
                    composer.g0(selectSlot = new TaskLambda(meshSessionHandle, memberPickerVisible, selectedItems,
                            textState, 1));
                }
                W3.c_2 onSelect = (W3.c_2) selectSlot;
                Object closeSlot = composer.L();
                if (closeSlot == empty) {
                    closeSlot = new StateSetterTask(25, memberPickerVisible);
                    composer.g0(closeSlot);
                }
                // The flags pass the session's field (0xe), a constant 0xc00 for the close
                // callback, and groupInfo's field moved from 0x380 down to 0x70 by >> 3. Example:
                // 256 >> 3 gives 32, renderActionButton's group slot.
                renderActionButton(meshSessionHandle, groupInfo, onSelect, (W3.a_2) closeSlot, composer,
                        dirtyAll & 0xe | 0xc00 | dirtyAll >> 3 & 0x70);
                composer.p(false);
            } else {
                composer.W(955284819);
                composer.p(false);
            }
        }
        v0.j0_2 scopeUpdate = composer.u();
        if (scopeUpdate != null) {
            // ScreenInvoker stores all eight arguments and the original changed value.
            scopeUpdate.d = new ScreenInvoker(meshSessionHandle, groupId, groupInfo, replyLine, editLine, onClearReply,
                    onCancelEdit, onAction, changed);
        }
    }


    // Renders a selectable list of the session's sorted keys, leaving out excluded ones, filtered ones
    // and the session's own key. Tapping a row passes its key to the toggle callback.
    public static final void renderPageList(final ChatViewModel session, final Set<String> excludeUrls, final Set<String> selectedUrls, final W3.c_2 onToggle, v0.o_2 composer, int changedFlags) {
        int dirty;
        composer.Y(-1550246540);
        if ((changedFlags & 6) == 0) {
            dirty = (composer.h(session) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= composer.h(excludeUrls) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            dirty |= composer.h(selectedUrls) ? 256 : 128;
        }
        if ((changedFlags & 3072) == 0) {
            dirty |= composer.h(onToggle) ? 2048 : 1024;
        }
        // 1171 (0x493) and 1170 (0x492) are the mask and the all-smaller pattern for four fields:
        // session, excludeUrls, selectedUrls and onToggle.
        if ((dirty & 1171) != 1170 || !composer.C()) {
            // Keys come from the conversations map of stateFlow's current NostrUiState and go
            // through J3.m_2.V0 with KeyedComparator(0, session). The filter then drops excluded
            // keys, muted pubkeys and ownPubkey. Example: keys {a, b, me}, with b muted and me
            // equal to ownPubkey, leaves only a.
            final Iterable urls = J3.m_2.V0((Iterable) ((NostrUiState) session.stateFlow.getValue()).conversations.keySet(), new KeyedComparator(0, session));
            ArrayList arrayList = new ArrayList();
            for (Object obj : urls) {
                String str = (String) obj;
                if (!excludeUrls.contains(str) && !session.isPubkeyMuted(str) && !str.equals(session.ownPubkey)) {
                    arrayList.add(obj);
                }
            }
            b0.g_2 spacing = b0.j_2.g(6);
            H0.l_2 modifierCompanion = H0.l_2.a;
            b0.x columnPolicy = b0.v_2.a(spacing, H0.b_2.L, composer, 6);
            int compoundKey = composer.P;
            v0.f0_2 localMap = composer.m();
            H0.o_2 materialized = H0.a_2.d(modifierCompanion, composer);
            g1.k_2.i0.getClass();
            g1.i_2 nodeFactory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(nodeFactory);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, columnPolicy, composer);
            v0.d_2.X(g1.j_2.e, localMap, composer);
            g1.h_2 setCompoundKey = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), compoundKey)) {
                A.n_2.u(compoundKey, composer, compoundKey, setCompoundKey);
            }
            v0.d_2.X(g1.j_2.d, materialized, composer);
            // When nothing is left, resource 2131756783 is shown. The row loop below still runs,
            // over an empty list, so the W/p(false) bracket stays balanced.
            if (arrayList.isEmpty()) {
                composer.W(2010060841);
                String emptyText = app.util4.L_2.u(2131756783, composer);
                float baseSize = BlakeTheme.baseSize;
                p1.H_2 emptyStyle = BlakeTheme.textStyle(8.0F, u1.z_2.C);
                BlakeTextStyles.styledText(emptyText, null, BlakeTheme.dimColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, emptyStyle, composer, 0, 0, 65530);
            } else {
                composer.W(2010148292);
            }
            composer.p(false);

            composer.W(896128601);
            java.util.Iterator it = arrayList.iterator();
            while (it.hasNext()) {

                String url = (String) it.next();

                boolean isSelected = selectedUrls.contains(url);
                H0.o_2 fillWidth = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0F);
                // (dirty & 7168) == 2048 tests onToggle's field. Including the url check means
                // each row's VibratingCallback(0, url, onToggle) follows its own key.
                boolean changed = (dirty & 7168) == 2048 | composer.f(url);
                Object rememberedValue = composer.L();
                if (changed || rememberedValue == v0.l_2.a) {
                    rememberedValue = new VibratingCallback(0, url, onToggle);
                    composer.g0(rememberedValue);
                }
                H0.o_2 rowModifier = androidx.compose.foundation.layout.a_2.i(I4.d_2.p(fillWidth, (W3.a_2) rememberedValue), 0.0F, 4, 1);
                H0.f_2 verticalAlignment = H0.b_2.I;
                b0.n0 rowPolicy = b0.m0.b(b0.j_2.a, verticalAlignment, composer, 48);
                int rowKey = composer.P;
                v0.f0_2 rowLocalMap = composer.m();
                H0.o_2 rowMaterialized = H0.a_2.d(rowModifier, composer);
                g1.k_2.i0.getClass();
                g1.i_2 rowNodeFactory = g1.j_2.b;
                composer.a0();
                if (composer.O) {
                    composer.l(rowNodeFactory);
                } else {
                    composer.j0();
                }
                v0.d_2.X(g1.j_2.f, rowPolicy, composer);
                v0.d_2.X(g1.j_2.e, rowLocalMap, composer);
                g1.h_2 setRowKey = g1.j_2.g;
                if (composer.O || !X3.j_2.a(composer.L(), rowKey)) {
                    A.n_2.u(rowKey, composer, rowKey, setRowKey);
                }
                v0.d_2.X(g1.j_2.d, rowMaterialized, composer);
                // When displayName returns null, the raw key is used, so the avatar always
                // receives text.
                String computed = session.displayName(url);
                if (computed == null) {
                    computed = url;
                }
                BlakeTextStyles.avatar(computed, 26, null, composer, 48, 4);
                b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifierCompanion, 10), composer);
                String subtitle = session.shortLabelFor(url);
                float baseSize = BlakeTheme.baseSize;
                u1.z_2 weight = u1.z_2.G;
                p1.H_2 subtitleStyle = BlakeTheme.textStyle(10.0F, weight);
                long subtitleColor = BlakeTheme.secondaryColor;
                BlakeTextStyles.styledText(subtitle, b0.o0.a(modifierCompanion, 1.0F), subtitleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, subtitleStyle, composer, 0, 3072, 57336);
                // Selected keys show a filled square in accentColor and the others an empty square
                // in inactiveColor; selection is read from selectedUrls on every pass.
                BlakeTextKt.iconText(isSelected ? "\u25a0" : "\u25a1", BlakeTheme.textStyle(14.0F, weight), isSelected ? BlakeTheme.accentColor : BlakeTheme.inactiveColor, null, 0L, null, 0.0F, composer, 0, 120);
                composer.p(true);
            }
            composer.p(false);
            composer.p(true);
        } else {
            composer.Q();
        }
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            // UtxoLambda variant 2 stores the session, both sets, onToggle and the original
            // changedFlags.
            scope.d = new UtxoLambda(session, excludeUrls, selectedUrls, onToggle, changedFlags, 2);
        }
    }

    // state: 1 shows a dotted circle, 2 a check mark, 3 a highlighted label; any other value shows nothing.
    // Each marker gets its description from a string resource.
    public static final void renderStatusIcon(final int state, int flags, v0.o_2 composer) {
        int dirty;
        composer.Y(88414026);
        if ((flags & 6) == 0) {
            dirty = flags | (composer.d(state) ? 4 : 2);
        } else {
            dirty = flags;
        }
        // (dirty & 3) != 2 holds when state's field is 4 or bit 0 is set; in either case the
        // markers are redrawn.
        if ((dirty & 3) != 2 || !composer.C()) {
            boolean changed;
            Object rememberedValue;
            v0.O_2 empty = v0.l_2.a;
            H0.l_2 modifierCompanion = H0.l_2.a;
            if (state != 1) {
                if (state != 2) {
                    if (state != 3) {
                        composer.W(1127979670);
                        composer.p(false);
                    } else {
                        composer.W(1127726338);
                        // Only state 3 reads a second resource: hint goes to TaggedLambda 14 on
                        // the modifier and label is the visible text, while states 1 and 2 show a
                        // fixed glyph.
                        String hint = app.util4.L_2.u(2131756659, composer);
                        String label = app.util4.L_2.u(2131756785, composer);
                        float baseSize = BlakeTheme.baseSize;
                        p1.H_2 style = BlakeTheme.textStyle(7.0F, u1.z_2.G);
                        long color = BlakeTheme.warningColor;
                        // Each marker's TaggedLambda (12, 13 or 14) is passed to n1.l_2.a on the
                        // modifier and is rebuilt when the resolved hint string changes.
                        changed = composer.f(hint);
                        rememberedValue = composer.L();
                        if (changed || rememberedValue == empty) {
                            rememberedValue = new TaggedLambda(hint, 14);
                            composer.g0(rememberedValue);
                        }
                        BlakeTextKt.iconText(label, style, color, n1.l_2.a(modifierCompanion, false, (W3.c_2) rememberedValue), 0L, null, 0.0F, composer, 0, 112);
                        composer.p(false);
                    }
                } else {
                    composer.W(1127539532);
                    String hint = app.util4.L_2.u(2131756658, composer);
                    float baseSize = BlakeTheme.baseSize;
                    p1.H_2 style = BlakeTheme.textStyle(8.0F, u1.z_2.C);
                    long color = BlakeTheme.dimColor;
                    changed = composer.f(hint);
                    rememberedValue = composer.L();
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new TaggedLambda(hint, 13);
                        composer.g0(rememberedValue);
                    }
                    BlakeTextKt.iconText("\u2713", style, color, n1.l_2.a(modifierCompanion, false, (W3.c_2) rememberedValue), 0L, null, 0.0F, composer, 6, 112);
                    composer.p(false);
                }
            } else {
                composer.W(1127355981);
                String hint = app.util4.L_2.u(2131756660, composer);
                float baseSize = BlakeTheme.baseSize;
                p1.H_2 style = BlakeTheme.textStyle(8.0F, u1.z_2.C);
                long color = BlakeTheme.dimColor;
                changed = composer.f(hint);
                rememberedValue = composer.L();
                if (changed || rememberedValue == empty) {
                    rememberedValue = new TaggedLambda(hint, 12);
                    composer.g0(rememberedValue);
                }
                BlakeTextKt.iconText("\u25cc", style, color, n1.l_2.a(modifierCompanion, false, (W3.c_2) rememberedValue), 0L, null, 0.0F, composer, 6, 112);
                composer.p(false);
            }
        } else {
            composer.Q();
        }
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            // ContentLambda variant 0 stores state and the original flags.
            scope.d = new ContentLambda(state, flags, 0);
        }
    }

    // Shows the cached image for the parsed reference when the sender is the user or a contact and the
    // level setting is not NEVER; otherwise draws the plain badge.
    public static final void renderCreatorBadge(final String imageSpec, final float size, final SenderRole senderRole, v0.o_2 composer, int changedFlags) {
        int dirty;
        composer.Y(-1980003273);
        if ((changedFlags & 6) == 0) {
            dirty = (composer.f(imageSpec) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= composer.c(size) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            // senderRole's field is taken from its ordinal, or -1 when it is null.
            dirty |= composer.d(senderRole == null ? -1 : senderRole.ordinal()) ? 256 : 128;
        }
        if ((dirty & 147) != 146 || !composer.C()) {
            GroupCache imageCache = GroupCache.INSTANCE;
            int specBits = dirty & 14;
            boolean specChanged = specBits == 4;
            Object previousValue = composer.L();
            // imageRef is parsed from imageSpec with GroupProtocol.parsePictureLink only when
            // imageSpec's field equals 4 or on the first pass; a null spec stores null without
            // parsing.
            if (specChanged || previousValue == v0.l_2.a) {
                if (imageSpec != null) {
                    int[] codes = GroupProtocol.BUCKET_SIZES;
                    previousValue = GroupProtocol.parsePictureLink(imageSpec);
                } else {
                    previousValue = null;
                }
                composer.g0(previousValue);
            }
            final ImageRef imageRef = (ImageRef) previousValue;
            AutoShowMode.Companion levelCompanion = AutoShowMode.Companion;
            AutoShowMode bubblesLevel = AppUtils.bubblesLevel(composer);
            levelCompanion.getClass();
            X3.j_2.f("creator", senderRole);

            boolean shouldShow = false;
            // Example: a level other than NEVER with role CONTACT gives true; role STRANGER gives
            // false at any level.
            if (bubblesLevel != AutoShowMode.NEVER && (senderRole == SenderRole.MINE || senderRole == SenderRole.CONTACT)) {
                shouldShow = true;
            }

            boolean urlChanged = composer.f(imageRef != null ? imageRef.url : null);
            boolean cacheInputsChanged = urlChanged | composer.g(shouldShow);
            previousValue = composer.L();
            // The state is recreated when the URL or shouldShow changes. Its first value is read
            // from GroupCache.cache under a lock on GroupCache.INSTANCE, keyed by the URL
            // lowercased with Locale.ROOT, so "A.png" and "a.png" share one entry and the result
            // does not depend on the device locale. Only an O0.g_2 value counts; anything else
            // leaves null.
            if (cacheInputsChanged || previousValue == v0.l_2.a) {
                O0.g_2 cachedImage = null;
                if (shouldShow && imageRef != null) {
                    String url = imageRef.url;
                    synchronized (imageCache) {
                        CacheMap cacheMap = GroupCache.cache;
                        String lowerUrl = url.toLowerCase(Locale.ROOT);
                        X3.j_2.e("toLowerCase(...)", lowerUrl);
                        Object value = cacheMap.get(lowerUrl);
                        if (value instanceof O0.g_2) {
                            cachedImage = (O0.g_2) value;
                        }
                    }
                }
                previousValue = v0.d_2.P(cachedImage, v0.O_2.D);
                composer.g0(previousValue);
            }
            final v0.U_2 state = (v0.U_2) previousValue;
            String urlKey = imageRef != null ? imageRef.url : null;
            boolean showChanged = composer.g(shouldShow);
            boolean keyChanged = specBits == 4;
            // The checks are ORed step by step: shouldShow, imageSpec's field, imageRef, state and
            // imageCache. Any one of them rebuilds FaviconFetcher.
            boolean changedSoFar = showChanged | keyChanged;
            boolean refChanged = composer.h(imageRef);
            boolean refOrEarlierChanged = changedSoFar | refChanged;
            boolean stateChanged = composer.f(state);
            boolean beforeCacheChanged = refOrEarlierChanged | stateChanged;
            boolean cacheChanged = composer.h(imageCache);
            boolean anyChanged = cacheChanged | beforeCacheChanged;
            previousValue = composer.L();
            if (anyChanged || previousValue == v0.l_2.a) {
                FaviconFetcher createFn = new FaviconFetcher(shouldShow, imageSpec, imageRef, state, null);
                composer.g0(createFn);
                previousValue = createFn;
            }
            // FaviconFetcher holds shouldShow, imageSpec, imageRef and state, and is passed to
            // v0.d_2.g with urlKey and shouldShow as its two keys.
            v0.d_2.g(urlKey, Boolean.valueOf(shouldShow), (kotlin.jvm.functions.Function2) previousValue, composer);
            O0.g_2 favicon = (O0.g_2) state.getValue();
            // The picture is drawn only when state holds an image, imageRef parsed and shouldShow
            // is true. Otherwise drawIconBadge draws at the same size, with (dirty >> 3) & 14
            // moving size's field from 0x70 to 0xe.
            if (favicon != null && imageRef != null && shouldShow) {
                composer.W(804885680);
                String contentDescription = app.util4.L_2.u(2131756793, composer);
                e1.J_2 contentScale = e1.i_2.a;
                H0.o_2 sized = androidx.compose.foundation.layout.c_2.j(H0.l_2.a, size);
                BlakeBoxShape shape = BlakeBoxShape.INSTANCE;
                H0.o_2 clipped = I4.l_2.h(sized, shape);
                long borderColor = BlakeTheme.accentColor;
                H0.o_2 bordered = I4.d_2.l(clipped, 1, O0.v_2.b(borderColor, 0.45F), shape);
                Z3.a_2.c(favicon, contentDescription, bordered, contentScale, composer, 24576, 232);
                composer.p(false);
            } else {
                composer.W(-112573306);
                drawIconBadge(size, composer, (dirty >> 3) & 14);
                composer.p(false);
            }
        } else {
            composer.Q();
        }
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ArgumentedTask(imageSpec, size, senderRole, changedFlags, 0);
        }
    }


    /**
     * Details dialog for one group. It resolves the thread and info from groupsFlow the same way
     * showThreadDialog does, keeps eleven state values, and lays out GroupScreenContent inside a
     * TitledDialog named after the thread. Six of those states gate follow-up dialogs drawn after
     * it: expiry (state6), image (state11), two confirms (state10, state5), a key confirm (state4)
     * and two leave-style confirms (state2, state3).
     */
    public static final void showGroupDetails(final ChatViewModel meshSessionHandle, final String gid, final W3.a_2 onBack, final W3.a_2 onLeave, v0.o_2 composer, final int i) {
        Object obj;
        composer.Y(2003424926);
        // Bits of the flags record which arguments changed since the last composition.
        int flags;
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
        // onLeave's field is 0xc00, with values 2048 and 1024. Later rebuild checks test it as
        // (dirty & 7168) == 2048.
        int dirty = (i & 3072) == 0 ? flags | (composer.h(onLeave) ? 2048 : 1024) : flags;
        if ((dirty & 1171) != 1170 || !composer.C()) {
            v0.O0_2 groupsState = v0.d_2.y(GroupSyncManager.groupsFlow, composer);
            // The loop stops at the first thread whose id matches gid under X3.j_2.a. With no
            // match obj is null, and the title falls back to an em dash.
            Iterator it = ((GroupSnapshot) groupsState.getValue()).threads.iterator();
            while (true) {
                if (it.hasNext()) {
                    obj = it.next();
                    if (X3.j_2.a(((GroupThread) obj).getId(), gid)) {
                        break;
                    }
                } else {
                    obj = null;
                    break;
                }
            }
            final GroupThread groupThread = (GroupThread) obj;
            final GroupInfo groupInfo = (GroupInfo) ((GroupSnapshot) groupsState.getValue()).info.get(gid);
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
            // All six strings are resolved here and captured by the action objects.
            // stringResource2 is shared by GroupScreenContent, the expiry pick and the state5
            // confirm; stringResource6 and stringResource5 go to the image and state10 actions.
            String stringResource = app.util4.L_2.u(2131756717, composer);
            final String stringResource2 = app.util4.L_2.u(2131756712, composer);
            final String stringResource3 = app.util4.L_2.u(2131756714, composer);
            final String stringResource4 = app.util4.L_2.u(2131756715, composer);
            String stringResource5 = app.util4.L_2.u(2131756796, composer);
            final String ownPubkey = meshSessionHandle.ownPubkey;
            String stringResource6 = app.util4.L_2.u(2131756797, composer);
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.getLocalContext());
            Object rememberedValue9 = composer.L();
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
            // TaskDispatcher holds coroutineScope, state9, state, stringResource6, context and
            // state11, and is rebuilt when the scope, the context or stringResource6 changes. It
            // becomes the result callback of the launcher built by z.c_2.Q with contract g.a_2(3).
            boolean changed = composer.h(coroutineScope) | composer.h(context) | composer.f(stringResource6);
            Object rememberedValue13 = composer.L();
            if (changed || rememberedValue13 == empty) {
                rememberedValue13 = new TaskDispatcher(coroutineScope, state9, state, stringResource6, context, state11);
                composer.g0(rememberedValue13);
            }
            final d.h_2 rememberActivityResultLauncher = z.c_2.Q(contract, (W3.c_2) rememberedValue13, composer, 0);
            String stringValue = groupThread != null ? groupThread.getName() : null;
            if (stringValue == null) {
                stringValue = "\u2014";
            }
            // dirty & 0x380 forwards onBack's field into TitledDialog's dismiss slot, and 0x6000
            // is OR-ed in as a constant.
            WalletScreensKt.TitledDialog(stringValue, BlakeTheme.colorWhite, onBack, false, (kotlin.jvm.functions.Function2) D0.j_2.b(574926497, new GroupScreenContent(groupInfo, groupThread, gid, (runtime.MutableState) state3, meshSessionHandle, ownPubkey, stringResource2, (runtime.MutableState) state, (runtime.MutableState) state4, (runtime.MutableState) state9, rememberActivityResultLauncher, (runtime.MutableState) state10, stringResource3, (runtime.MutableState) state7, (runtime.MutableState) state8, (runtime.MutableState) state6, (runtime.MutableState) state5, (runtime.MutableState) state2), composer), composer, dirty & 0x380 | 0x6000, 8);
            // The expiry dialog also needs a non-null groupInfo, since it reads
            // groupInfo.expiresAt. TaskLambda over gid, state6, stringResource2 and state takes
            // the pick, and StateSetterTask 19 on state6 dismisses.
            if (((Boolean) state6.getValue()).booleanValue() && groupInfo != null) {
                composer.W(1146459345);
                boolean changed2 = ((dirty & 112) == 32) | composer.f(stringResource2);
                Object rememberedValue14 = composer.L();
                if (changed2 || rememberedValue14 == empty) {
                    rememberedValue14 = new TaskLambda(gid, state6, stringResource2, state);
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
            // A Bitmap in state11 is wrapped in O0.g_2 once per bitmap instance. StateSetterTask
            // 20 on state11 is the dialog's close callback, and CaptureLambda captures state11,
            // the bitmap, the scope, state9, state, gid and two strings.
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
            // While state10 is true a confirm dialog uses DraftActionTask variant 0 with the
            // scope, state9, state, gid and two strings, and StateSetterTask 21 as cancel.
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
            // While state5 is true the confirm action is ClickActionLambda variant 2 over gid,
            // stringResource2 and state, and StateSetterTask 22 is the cancel.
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
            // A non-null key in state4 formats displayName of that key into the title.
            // ActionRunner variant 2 captures gid, the key, stringResource and state, and
            // StateSetterTask 16 clears state4.
            final String str = (String) state4.getValue();
            if (str == null) {
                composer.W(1181868924);
                composer.p(false);
            } else {
                composer.W(1181868925);
                String formattedString = app.util4.L_2.v(2131756815, new Object[]{meshSessionHandle.displayName(str)}, composer);
                String stringResource13 = app.util4.L_2.u(2131756814, composer);
                String stringResource14 = app.util4.L_2.u(2131756813, composer);
                boolean changed5 = ((dirty & 112) == 32) | composer.f(str) | composer.f(stringResource);
                Object rememberedValue23 = composer.L();
                if (changed5 || rememberedValue23 == empty) {
                    app.actions.ActionRunner removeAction = new app.actions.ActionRunner(2, gid, str, stringResource, state);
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
                // ActionRunner variant 3 captures gid, stringResource4, onLeave and state; it is
                // rebuilt when gid's field, onLeave's field or the string changes.
                boolean changed6 = ((dirty & 112) == 32) | ((dirty & 7168) == 2048) | composer.f(stringResource4);
                Object rememberedValue25 = composer.L();
                if (changed6 || rememberedValue25 == empty) {
                    app.actions.ActionRunner leaveAction = new app.actions.ActionRunner(3, gid, stringResource4, onLeave, state);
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
                // VibrateAndSyncAction variant 0 depends only on gid and onLeave, so its check
                // reads just those two fields.
                boolean changed7 = ((dirty & 112) == 32) | ((dirty & 7168) == 2048);
                Object rememberedValue27 = composer.L();
                if (changed7 || rememberedValue27 == empty) {
                    rememberedValue27 = new VibrateAndSyncAction(gid, onLeave, 0);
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
        v0.j0_2 endRestartGroup = composer.u();
        if (endRestartGroup != null) {
            // UtxoLambda variant 3 stores all four arguments and the original i.
            endRestartGroup.d = new UtxoLambda(meshSessionHandle, gid, onBack, onLeave, i, 3);
        }
    }

    /**
     * Duration dialog. Five states start at 604800, 10, true, false and false, and SettingsContent
     * receives them together with currentExpiry, onSelect and a map from four second counts to
     * label resources. renderGroup calls this with the group id as currentExpiry and StateSetter2
     * variant 0 as onSelect.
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
        if ((dirty & 147) == 146 && composer.C()) {
            composer.Q();
        } else {
            Object rememberedValue = composer.L();
            v0.O_2 empty = v0.l_2.a;
            v0.O_2 policy = v0.O_2.D;
            if (rememberedValue == empty) {
                // The first state starts at 604800, the same value as the third duration entry
                // below.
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
            // 3600 seconds is one hour, 86400 is 24 × 3600, 604800 is 7 × 86400 and 2592000 is 30
            // × 86400.
            durations[0] = new I3.k_2(3600L, 2131756722);
            durations[1] = new I3.k_2(86400L, 2131756721);
            durations[2] = new I3.k_2(604800L, 2131756724);
            durations[3] = new I3.k_2(2592000L, 2131756723);
            Map mapOf = J3.C_2.f0(durations);
            // dirty << 3 & 0x380 moves onClose's field from 0x30 to 0x380, TitledDialog's dismiss
            // slot. Example: 32 << 3 gives 256.
            WalletScreensKt.TitledDialog(app.util4.L_2.u(2131756748, composer), BlakeTheme.colorWhite, onClose, false, (kotlin.jvm.functions.Function2) D0.j_2.b(-1611852164, new SettingsContent(currentExpiry, onSelect, mapOf, state, state2, state3, state4, state5), composer), composer, dirty << 3 & 0x380 | 0x6000, 8);
        }
        v0.j0_2 endRestartGroup = composer.u();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ComposeCallWrapper(currentExpiry, onClose, onSelect, i, 0);
        }
    }

    /**
     * Dialog titled with resource 2131756686 whose body is ScreenContent variant 0 over client,
     * gid and four states. LinkLoader, given gid and the first state, is handed to v0.d_2.f keyed
     * on gid.
     */
    public static final void showLeaveConfirm(final ChatViewModel client, final String gid, final W3.a_2 onClose, v0.o_2 composer, final int i) {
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
            // The last two booleans are not tied to gid, so they keep their values when the group
            // id changes.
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
            // LinkLoader is rebuilt when gid's field changes or the state object differs. That
            // state is itself recreated on a gid change, so the loader is always given the current
            // object.
            boolean changed3 = composer.f(state) | (gidFlags == 32);
            Object rememberedValue5 = composer.L();
            if (changed3 || rememberedValue5 == empty) {
                rememberedValue5 = new LinkLoader(gid, state, null);
                composer.g0(rememberedValue5);
            }
            v0.d_2.f((W3.e) rememberedValue5, gid, composer);
            String title = app.util4.L_2.u(2131756686, composer);
            long color = BlakeTheme.colorWhite;
            ScreenContent screenContent = new ScreenContent((Object) client, (Object) gid, state2, state, state3, (Object) state4, 0);
            WalletScreensKt.TitledDialog(title, color, onClose, false, (kotlin.jvm.functions.Function2) D0.j_2.b(663947772, screenContent, composer), composer, dirty & 0x380 | 0x6000, 8);
        }
        v0.j0_2 endRestartGroup = composer.u();
        if (endRestartGroup != null) {
            // ComposableInvoker variant 0 stores client, gid, onClose and the original i.
            endRestartGroup.d = new ComposableInvoker(client, gid, onClose, i, 0);
        }
    }

    /** Section listing a group's links and join rows, with the dialogs they open. */
    public static final void renderGroup(String groupId, v0.o_2 $composer, int $changed) {
        $composer.Y(2128319865);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.f(groupId) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($dirty & 3) == 2 && $composer.C()) {
            $composer.Q();
        } else {
            // This group's link rows come from the snapshot's links map; a missing entry becomes
            // J3.u_2.b, so the section and the link scan below never see null.
            v0.O0_2 snapState = v0.d_2.y(GroupSyncManager.groupsFlow, $composer);
            List links = (List) ((GroupSnapshot) snapState.getValue()).links.get(groupId);
            if (links == null) {
                links = J3.u_2.b;
            }
            Object remembered = $composer.L();
            v0.O_2 empty = v0.l_2.a;
            v0.O_2 policy = v0.O_2.D;
            if (remembered == empty) {
                remembered = v0.d_2.P(Boolean.FALSE, policy);
                $composer.g0(remembered);
            }
            // durState gates the duration picker, linkDlg holds the link string shown by
            // renderDialog, and leaveDlg holds the GroupLinkRow for the confirm dialog. ItemLambda
            // receives linkDlg, leaveDlg and durState.
            v0.U_2 durState = (v0.U_2) remembered;
            Object remembered2 = $composer.L();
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
            // nowSec is whole seconds from the wall clock, read on every pass and handed to
            // ItemLambda together with the links.
            long nowSec = System.currentTimeMillis() / 1000;
            SettingsDialogs.section(app.util4.L_2.u(2131756759, $composer),
                D0.j_2.b(1315361070, new ItemLambda(links, nowSec, linkDlg, leaveDlg, durState), $composer),
                $composer, 48);
            Iterable joins = ((GroupSnapshot) snapState.getValue()).rows;
            ArrayList groupJoins = new ArrayList<>();
            // Join rows are filtered by gid for this group and passed to renderRows with a null
            // ChatViewModel.
            for (Object element : joins) {
                if (X3.j_2.a(((GroupJoinRow) element).gid, groupId)) {
                    groupJoins.add(element);
                }
            }
            renderRows(null, groupJoins, (GroupSnapshot) snapState.getValue(), $composer, 6);
            if ((Boolean) durState.getValue()) {
                $composer.W(911037304);
                Object onDismiss = $composer.L();
                if (onDismiss == empty) {
                    onDismiss = new StateSetterTask(5, durState);
                    $composer.g0(onDismiss);
                }
                W3.a_2 dismissAction = (W3.a_2) onDismiss;
                Object onPick = $composer.L();
                if (onPick == empty) {
                    // StateSetter2 variant 0 over durState and linkDlg is the pick callback. The
                    // flags pass groupId's field and 0x1b0 for the two callbacks, which are built
                    // once.
                    onPick = new StateSetter2(0, durState, linkDlg);
                    $composer.g0(onPick);
                }
                showDurationPicker(groupId, dismissAction, (W3.c_2) onPick, $composer, $dirty & 0xe | 0x1b0);
            } else {
                $composer.W(-1822523351);
            }
            $composer.p(false);
            String link = (String) linkDlg.getValue();
            if (link != null) {
                $composer.W(-1822506239);
                // The link rows are scanned for the first one whose link matches. enabled is that
                // row's auto flag, and is false when no row matches, for example when the snapshot
                // no longer lists the link.
                Iterator iterator = links.iterator();
                while (iterator.hasNext()) {
                    Object row = iterator.next();
                    if (X3.j_2.a(((GroupLinkRow) row).link, link)) {
                        match = row;
                        break;
                    }
                }
                GroupLinkRow matched = (GroupLinkRow) match;
                boolean enabled = matched != null && matched.auto;
                Object onClose = $composer.L();
                if (onClose == empty) {
                    onClose = new StateSetterTask(6, linkDlg);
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
                // ($dirty & 0xe) == 4 tests groupId's field. UiAction variant 2 captures groupId
                // and the chosen row and is rebuilt when either changes.
                boolean idChanged = ($dirty & 0xe) == 4;
                boolean changed = $composer.f(leaveRow) | idChanged;
                Object onConfirm = $composer.L();
                if (changed || onConfirm == empty) {
                    onConfirm = new UiAction(groupId, 2, leaveRow);
                    $composer.g0(onConfirm);
                }
                W3.a_2 confirmAction = (W3.a_2) onConfirm;
                Object onCancel = $composer.L();
                if (onCancel == empty) {
                    onCancel = new StateSetterTask(7, leaveDlg);
                    $composer.g0(onCancel);
                }
                BlakeTextKt.confirmDialog(title, message, confirm, false, null, confirmAction, (W3.a_2) onCancel,
                    $composer, 1572864, 24);
                $composer.p(false);
            }
        }
        v0.j0_2 endRestartGroup = $composer.u();
        if (endRestartGroup != null) {
            // ActionInvoker variant 0 stores groupId and the original $changed.
            endRestartGroup.d = new ActionInvoker(groupId, $changed, 0);
        }
    }

    /** Square badge with a tinted background and border, showing the MANNAZ rune. */
    public static final void drawIconBadge(float size, v0.o_2 $composer, int $changed) {
        $composer.Y(-1103187478);
        // The single field for size is computed inline. With & 3 equal to 2 (the check returned
        // false and bit 0 is clear) and C() true, the badge is skipped.
        if (((($changed & 6) == 0 ? ($composer.c(size) ? 4 : 2) | $changed : $changed) & 3) == 2 && $composer.C()) {
            $composer.Q();
        } else {
            H0.o_2 sized = androidx.compose.foundation.layout.c_2.j(H0.l_2.a, size);
            long accent = BlakeTheme.accent;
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
            if ($composer.O || !X3.j_2.a($composer.L(), keyHash)) {
                A.n_2.u(keyHash, $composer, keyHash, setHash);
            }
            v0.d_2.X(g1.j_2.d, materialized, $composer);
            // The rune is drawn at size × 0.55; for example size 30 gives 16.5 and size 26 gives
            // 14.3.
            SettingsDialogs.runeIcon(ReactionIcon.MANNAZ, IconType.CAST, accent, size * 0.55F, null, $composer, 54, 16);
            $composer.p(true);
        }
        v0.j0_2 endRestartGroup = $composer.u();
        if (endRestartGroup != null) {
            // ComposeFloatWrapper variant 0 stores the original $changed and size.
            endRestartGroup.d = new ComposeFloatWrapper($changed, 0, size);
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
            // senderRole.ordinal() is called directly, so callers must pass a non-null role.
            $dirty |= $composer.d(senderRole.ordinal()) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer.h(itemAction) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= $composer.h(actionCallback) ? 16384 : 8192;
        }
        // 0x2493 takes bit 0 and the low bits of five fields, and 9362 is 0x2492, all at their
        // smaller value.
        if (($dirty & 0x2493) == 9362 && $composer.C()) {
            $composer.Q();
        } else {
            int strBits = $dirty & 0xe;
            boolean keyChanged = strBits == 4;
            Object objL = $composer.L();
            v0.O_2 empty = v0.l_2.a;
            // parseMediaUrl runs only when str's field equals 4 or on the first pass; otherwise
            // the stored MediaItem or null is reused.
            if (keyChanged || objL == empty) {
                objL = PyBlockMediaUtils.parseMediaUrl(str);
                $composer.g0(objL);
            }
            MediaItem mediaItem = (MediaItem) objL;
            boolean keyChanged2 = strBits == 4;
            Object objL2 = $composer.L();
            if (keyChanged2 || objL2 == empty) {
                // A voice note is parsed only when f4.r_2.l0 matches str against "pyblock:eaud?",
                // and kept only when parseAudioUrl returns a note with a non-null key; otherwise
                // null is stored.
                boolean isAudio = f4.r_2.l0(false, str, "pyblock:eaud?");
                objL2 = null;
                if (isAudio) {
                    TranslationNote parsed = PyBlockMediaUtils.parseAudioUrl(str);
                    if (parsed != null && parsed.key != null) {
                        objL2 = parsed;
                    }
                }
                $composer.g0(objL2);
            }
            TranslationNote note = (TranslationNote) objL2;
            // A parsed media item takes priority over a voice note. >> 3 & 0x1ff0 moves the role,
            // itemAction and actionCallback fields one slot down, to mediaAttachment's positions.
            // Example: 256 >> 3 gives 32.
            if (mediaItem != null) {
                $composer.W(1264490472);
                AppUtils.mediaAttachment(mediaItem, senderRole, itemAction, actionCallback, $composer,
                    $dirty >> 3 & 0x1ff0);
                $composer.p(false);
            } else if (note != null) {
                $composer.W(1264493871);
                // $dirty & 0x70 passes z's field unchanged, since z sits in the second slot of
                // both methods.
                com.dalvitor.pyblock.ui.blake.PlayTranslationNoteKt.VoicePlayer(note, z, $composer, $dirty & 0x70);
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
            endRestartGroup.d = new StateContent(str, z, senderRole, itemAction, actionCallback, $changed);
        }
    }

    /** Clickable label, shown only while the mesh counter is above zero. */
    public static final void renderHeader(int $changed, v0.o_2 $composer) {
        $composer.Y(852986703);
        // With $changed equal to 0 and C() true, the label is skipped entirely.
        if ($changed == 0 && $composer.C()) {
            $composer.Q();
        } else {
            // A value of zero or less in retryCountRef draws nothing. The early return sets
            // RecomposeUpdater variant 1 itself, because the store at the end of the method is not
            // reached.
            if (((Number) v0.d_2.y(MeshRuntime.retryCountRef, $composer).getValue()).intValue() <= 0) {
                v0.j0_2 end = $composer.u();
                if (end != null) {
                    end.d = new RecomposeUpdater($changed, 1);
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
            // TaggedLambda variant 16 over the description is passed to n1.l_2.a on the label's
            // modifier and is rebuilt when the description string changes.
            boolean keyChanged = $composer.f(description);
            Object onSemantics = $composer.L();
            if (keyChanged || onSemantics == v0.l_2.a) {
                onSemantics = new TaggedLambda(description, 16);
                $composer.g0(onSemantics);
            }
            H0.o_2 semantics = n1.l_2.a(modifierCompanion, false, (kotlin.jvm.functions.Function1) onSemantics);
            float borderWidth = 1;
            BlakeTextKt.labelText(label, textStyle, color,
                androidx.compose.foundation.layout.a_2.h(I4.d_2.l(semantics, borderWidth, O0.v_2.b(color, 0.7F),
                    BlakeBoxShape.INSTANCE), 4, borderWidth), sizeSp, null, 0.0F, $composer, 24576, 96);
        }
        v0.j0_2 endRestartGroup = $composer.u();
        if (endRestartGroup != null) {
            endRestartGroup.d = new RecomposeUpdater($changed, 2);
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
            Object objL = $composer.L();
            v0.O_2 empty = v0.l_2.a;
            v0.O_2 policy = v0.O_2.D;
            // The states are textState (""), selection (J3.w_2.b), sending, busy, menuOpen and
            // showPicker (false), and timestamp (0L). All of them go to MeshScreenContent along
            // with onSaved and vm.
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
            // $dirty2 << 3 & 0x380 moves onTopics's field from 0x30 to 0x380, so onTopics is the
            // dialog's dismiss callback.
            WalletScreensKt.TitledDialog(app.util4.L_2.u(2131756782, $composer), BlakeTheme.dialogTint, onTopics, false,
                (kotlin.jvm.functions.Function2) D0.j_2.b(1190037095,
                    new MeshScreenContent(onSaved, (runtime.MutableValue) textState, vm, (runtime.MutableValue) selection, (runtime.MutableValue) menuOpen, (runtime.MutableValue) showPicker, (runtime.MutableValue) timestamp, (runtime.MutableValue) sending,
                        (runtime.MutableValue) busy),
                    $composer),
                $composer, $dirty2 << 3 & 0x380 | 0x6000, 8);
            // While showPicker is true, showTimestamp opens at the current timestamp value.
            // StateSetter2 variant 1 over timestamp and showPicker takes the pick, and
            // StateSetterTask 11 on showPicker dismisses.
            if ((Boolean) showPicker.getValue()) {
                $composer.W(-2020208205);
                long time = ((Number) timestamp.getValue()).longValue();
                Object onPick = $composer.L();
                v0.U_2 pickerState;
                if (onPick == empty) {
                    onPick = new StateSetter2(1, timestamp, pickerState = showPicker);
                    $composer.g0(onPick);
                } else {
                    pickerState = showPicker;
                }
                W3.c_2 pickAction = (W3.c_2) onPick;
                Object onDismiss = $composer.L();
                if (onDismiss == empty) {
                    onDismiss = new StateSetterTask(11, pickerState);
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
            // ContentRenderer stores vm, both callbacks and the original $changed.
            endRestartGroup.d = new ContentRenderer(vm, onTopics, onSaved, $changed);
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
            // SwitchableContent2 receives enabled, link, context and a local boolean that starts
            // false and is kept with this dialog.
            Context context = (Context) $composer.k(AndroidCompositionLocals_androidKt.getLocalContext());
            Object objL = $composer.L();
            if (objL == v0.l_2.a) {
                objL = v0.d_2.P(Boolean.FALSE, v0.O_2.D);
                $composer.g0(objL);
            }
            v0.U_2 state = (v0.U_2) objL;
            WalletScreensKt.TitledDialog(app.util4.L_2.u(2131756805, $composer), BlakeTheme.dialogTint, onClose, false,
                (kotlin.jvm.functions.Function2) D0.j_2.b(1314216233, new SwitchableContent2(enabled, link, context, state), $composer), $composer,
                $dirty & 0x380 | 0x6000, 8);
        }
        v0.j0_2 endRestartGroup = $composer.u();
        if (endRestartGroup != null) {
            // ProgressFlashLambda variant 0 stores the original $changed, onClose, link and
            // enabled.
            endRestartGroup.d = new ProgressFlashLambda($changed, 0, onClose, link, enabled);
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
            // Empty rows return early after storing RenderInvoker variant 0; the store at the end
            // (variant 1) is reached only when rows are drawn.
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
            boolean vmChanged = $composer.h(vm);
            Object onRow = $composer.L();
            if (vmChanged || onRow == empty) {
                // RelayCallbacks(vm, 9) is rebuilt when vm changes. renderGroup passes a null vm.
                onRow = new RelayCallbacks(vm, 9);
                $composer.g0(onRow);
            }
            W3.c_2 rowAction = (W3.c_2) onRow;
            // BlindedItem variant 0 gets the rows, the snapshot, the row callback and the expanded
            // state, which starts false.
            SettingsDialogs.section(app.util4.L_2.u(2131756831, $composer),
                D0.j_2.b(1193278191, new BlindedItem(rows, snap, rowAction, expanded, 0), $composer),
                $composer, 48);
        }
        v0.j0_2 end2 = $composer.u();
        if (end2 != null) {
            end2.d = new RenderInvoker(vm, rows, snap, $changed, 1);
        }
    }

    /*
     * Group thread rows, the expandable header, the network badge and the invite card
     * of the groups screen.
     */
    public static final void drawThreadRow(ChatViewModel chat, GroupThread thread, GroupInfo info, W3.a_2 onOpen,
            v0.o_2 $composer, int $changed) {
        $composer.Y(-1388919149);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.h(chat) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.h(thread) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer.h(info) ? 256 : 128;
        }
        if (((($changed & 0xc00) == 0 ? $dirty | ($composer.h(onOpen) ? 2048 : 1024) : $dirty) & 0x493) == 1170
                && $composer.C()) {
            $composer.Q();
        } else {
            // last comes from J3.m_2.H0 on the line list and may be null, for example for a thread
            // with no lines. In that case the time label is left out and the preview is "".
            GroupLine last = (GroupLine) J3.m_2.H0(thread.getLines());
            H0.l_2 modifier = H0.l_2.a;
            H0.o_2 fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            // onOpen is attached to the whole bordered row, so tapping any part of it, avatar
            // included, runs it.
            H0.o_2 rowMod = androidx.compose.foundation.layout.a_2.g(I4.d_2.p(I4.d_2.l(fullWidth, 1,
                    BlakeTheme.borderColor, BlakeTheme.cardShape), onOpen), 12);
            H0.f_2 centerVertically = H0.b_2.I;
            b0.b_2 startArrangement = b0.j_2.a;
            b0.n0 rowPolicy = b0.m0.b(startArrangement, centerVertically, $composer, 48);
            int rowHash = $composer.P;
            v0.f0_2 rowLocals = $composer.m();
            H0.o_2 rowModifier = H0.a_2.d(rowMod, $composer);
            g1.i_2 nodeFactory = g1.j_2.b;
            $composer.a0();
            if ($composer.O) {
                $composer.l(nodeFactory);
            } else {
                $composer.j0();
            }
            g1.h_2 setMeasurePolicy = g1.j_2.f;
            v0.d_2.X(setMeasurePolicy, rowPolicy, $composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, rowLocals, $composer);
            g1.h_2 setHash = g1.j_2.g;
            if ($composer.O || !X3.j_2.a($composer.L(), rowHash)) {
                A.n_2.u(rowHash, $composer, rowHash, setHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, rowModifier, $composer);
            b0.p0 rowScope = b0.p0.a;
            String picture = info != null ? info.picture : null;
            float avatarSize = 30;
            // The avatar follows the same creator-role rule as the thread screen header, at size
            // 30.
            renderCreatorBadge(picture, avatarSize, senderRole(chat, info), $composer, 48);
            // Column with the title row, the last line preview and the status
            H0.o_2 columnMod = Y4.a_2.z(modifier, 10, $composer, modifier, 1.0F);
            b0.x columnPolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, $composer, 0);
            int columnHash = $composer.P;
            v0.f0_2 columnLocals = $composer.m();
            H0.o_2 columnModifier = H0.a_2.d(columnMod, $composer);
            $composer.a0();
            if ($composer.O) {
                $composer.l(nodeFactory);
            } else {
                $composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, columnPolicy, $composer);
            v0.d_2.X(setLocals, columnLocals, $composer);
            if ($composer.O || !X3.j_2.a($composer.L(), columnHash)) {
                A.n_2.u(columnHash, $composer, columnHash, setHash);
            }
            v0.d_2.X(setModifier, columnModifier, $composer);
            b0.n0 titlePolicy = b0.m0.b(startArrangement, centerVertically, $composer, 48);
            int titleHash = $composer.P;
            v0.f0_2 titleLocals = $composer.m();
            H0.o_2 titleModifier = H0.a_2.d(modifier, $composer);
            $composer.a0();
            if ($composer.O) {
                $composer.l(nodeFactory);
            } else {
                $composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, titlePolicy, $composer);
            v0.d_2.X(setLocals, titleLocals, $composer);
            if ($composer.O || !X3.j_2.a($composer.L(), titleHash)) {
                A.n_2.u(titleHash, $composer, titleHash, setHash);
            }
            v0.d_2.X(setModifier, titleModifier, $composer);
            $composer.W(696254155);
            String name = thread.getName();
            // An empty name shows resource 2131756803; the W/p(false) pair around it runs in both
            // cases.
            String title = name.length() == 0 ? app.util4.L_2.u(2131756803, $composer) : name;
            $composer.p(false);
            u1.z_2 bold = u1.z_2.G;
            p1.H_2 titleStyle = BlakeTheme.textStyle(12.0F, bold);
            long primary = BlakeTheme.textPrimary;
            BlakeText.text(title, rowScope.b(modifier, 1.0F, false), primary, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 1, 0, null, titleStyle, $composer, 0, 3072, 57336);
            float gap = 6;
            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, gap), $composer);
            if (last == null) {
                $composer.W(109309143);
                $composer.p(false);
            } else {
                $composer.W(109309144);
                // The time label is AllowedHosts.instance.format applied to the last line's
                // getAt().
                BlakeTextKt.labelText(AllowedHosts.instance.format(last.getAt()), BlakeTheme.textStyle(7.0F, u1.z_2.C),
                        BlakeTheme.textMuted, null, 0L, null, 0.0F, $composer, 0, 120);
                $composer.p(false);
            }
            $composer.p(true);
            String preview;
            if (last == null) {
                $composer.W(-2135266427);
                $composer.p(false);
                preview = "";
            } else if (last.isSystem()) {
                $composer.W(1178047611);
                preview = systemMessage(chat, last, thread.getName(), $composer);
                $composer.p(false);
            } else {
                $composer.W(1178049570);
                String sender;
                if (last.getMine()) {
                    sender = Y4.a_2.s($composer, 1178050009, 2131756872, $composer, false);
                } else {
                    $composer.W(1178051432);
                    $composer.p(false);
                    sender = chat.displayName(last.getFrom());
                }
                preview = sender + ": " + describeLine(last, $composer);
                $composer.p(false);
            }
            u1.z_2 normal = u1.z_2.C;
            p1.H_2 previewStyle = BlakeTheme.textStyle(9.0F, normal);
            // The preview uses textMuted when unread is zero or negative and textPrimary
            // otherwise.
            BlakeText.text(preview, null, thread.getUnread() <= 0 ? BlakeTheme.textMuted : primary, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 1, 0, null, previewStyle, $composer, 0, 3072, 57338);
            String status = thread.getStatus();
            boolean locked = info != null && info.locked;
            // The member count is 0 without info, and locked is passed as stoppedStyle. Example:
            // locked, status "active", 1 member gives resource 2131756763.
            String statusText = statusLabel(info != null ? info.members.size() : 0, status, $composer, locked);
            p1.H_2 statusStyle = BlakeTheme.textStyle(7.0F, normal);
            BlakeText.text(statusText, null,
                    X3.j_2.a(thread.getStatus(), "removed") ? BlakeTheme.errorColor : BlakeTheme.textMuted, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 1, 0, null, statusStyle, $composer, 0, 3072, 57338);
            $composer.p(true);
            // A positive unread count shows its number on an accent badge; otherwise a › chevron
            // is shown in its place.
            if (thread.getUnread() > 0) {
                $composer.W(1829740434);
                BlakeTextKt.labelText(String.valueOf(thread.getUnread()), BlakeTheme.textStyle(9.0F, bold),
                        BlakeTheme.onAccent,
                        androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.a_2.b(modifier,
                        BlakeTheme.accentColor, BlakeBoxShape.INSTANCE), gap, 2), 0L, null, 0.0F, $composer, 0, 112);
                $composer.p(false);
            } else {
                $composer.W(1829746986);
                BlakeTextKt.labelText("\u203a", BlakeTheme.textStyle(16.0F, normal), BlakeTheme.dimColor, null, 0L, null,
                        0.0F, $composer, 6, 120);
                $composer.p(false);
            }
            $composer.p(true);
        }
        v0.j0_2 scope = $composer.u();
        if (scope != null) {
            // UtxoLambda variant 0 stores chat, thread, info, onOpen and the original $changed.
            scope.d = new UtxoLambda(chat, thread, info, onOpen, $changed, 0);
        }
    }

    public static final void drawExpandableHeader(int $changed, v0.o_2 $composer) {
        $composer.Y(-1456032775);
        if ($changed == 0 && $composer.C()) {
            $composer.Q();
        } else {
            Object remembered = $composer.L();
            v0.O_2 empty = v0.l_2.a;
            if (remembered == empty) {
                remembered = v0.d_2.P(Boolean.FALSE, v0.O_2.D);
                $composer.g0(remembered);
            }
            // expanded starts false. StateSetterTask 0 on it runs when the bordered label is
            // clicked, and while it is true z.c_2.c shows StateContent(0, expanded), with
            // StateSetterTask 2 as its dismiss callback.
            v0.U_2 expanded = (v0.U_2) remembered;
            String label = app.util4.L_2.u(2131756834, $composer);
            p1.H_2 style = BlakeTheme.textStyle(9.0F, u1.z_2.G);
            long accent = BlakeTheme.accentColor;
            long letterSpacing = z.c_2.B(1);
            H0.o_2 bordered = I4.d_2.l(H0.l_2.a, 1, accent, BlakeBoxShape.INSTANCE);
            Object onClick = $composer.L();
            if (onClick == empty) {
                onClick = new StateSetterTask(0, expanded);
                $composer.g0(onClick);
            }
            BlakeTextKt.labelText(label, style, accent,
                    androidx.compose.foundation.layout.a_2.h(I4.d_2.p(bordered, (W3.a_2) onClick), 10, 5),
                    letterSpacing, null, 0.0F, $composer, 24576, 96);
            if ((Boolean) expanded.getValue()) {
                $composer.W(911854565);
                Object onDismiss = $composer.L();
                v0.U_2 dismissState;
                if (onDismiss == empty) {
                    onDismiss = new StateSetterTask(2, dismissState = expanded);
                    $composer.g0(onDismiss);
                } else {
                    dismissState = expanded;
                }
                z.c_2.c((W3.a_2) onDismiss, new F1.B_2(0, 7, false, false),
                        D0.j_2.b(-1480016981, new StateContent(0, dismissState), $composer), $composer, 438, 0);
                $composer.p(false);
            } else {
                $composer.W(-1796898999);
                $composer.p(false);
            }
        }
        v0.j0_2 scope = $composer.u();
        if (scope != null) {
            scope.d = new RecomposeUpdater($changed, 0);
        }
    }

    public static final void drawNetworkBadge(int $changed, v0.o_2 $composer) {
        $composer.Y(-60136887);
        if ($changed == 0 && $composer.C()) {
            $composer.Q();
        } else {
            // Three values are read on every pass: GroupManager.openState, TorManager.state and
            // NetworkState.onlineFlow. TorManager.enabled is a plain field and is read directly,
            // not through v0.d_2.y.
            v0.O0_2 netActive$delegate = v0.d_2.y(GroupManager.openState, $composer);
            v0.O0_2 torState$delegate = v0.d_2.y(TorManager.state, $composer);
            v0.O0_2 linkNetUp$delegate = v0.d_2.y(NetworkState.onlineFlow, $composer);
            boolean torEnabled = TorManager.enabled;
            // Example: openState true, onlineFlow false and Tor off gives successColor. onlineFlow
            // true, or Tor on with any state other than IdleState.INSTANCE, gives errorColor.
            long colour = ((Boolean) netActive$delegate.getValue()).booleanValue()
                    && !((Boolean) linkNetUp$delegate.getValue()).booleanValue()
                    && (!torEnabled || X3.j_2.a((TorState) torState$delegate.getValue(), IdleState.INSTANCE))
                    ? BlakeTheme.successColor : BlakeTheme.errorColor;
            // The label is "TOR" when TorManager.enabled is set and "NET" otherwise, whatever the
            // colour is.
            String label = torEnabled ? "TOR" : "NET";
            p1.H_2 style = BlakeTheme.textStyle(7.0F, u1.z_2.G);
            long letterSpacing = z.c_2.B(1);
            H0.l_2 modifier = H0.l_2.a;
            float borderWidth = 1;
            BlakeTextKt.labelText(label, style, colour,
                    androidx.compose.foundation.layout.a_2.h(I4.d_2.l(modifier, borderWidth, O0.v_2.b(colour, 0.7F),
                    BlakeBoxShape.INSTANCE), 4, borderWidth), letterSpacing, null, 0.0F, $composer, 24576, 96);
        }
        v0.j0_2 scope = $composer.u();
        if (scope != null) {
            scope.d = new RecomposeUpdater($changed, 3);
        }
    }

    public static final void drawInviteCard(ChatViewModel chat, GroupInvite invite, W3.c_2 onAction, v0.o_2 $composer,
            int $changed) {
        $composer.Y(-2028003171);
        int $dirty;
        if (($changed & 6) == 0) {
            $dirty = ($composer.h(chat) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            // invite is checked with composer.f, the same check used for strings, instead of h.
            $dirty |= $composer.f(invite) ? 32 : 16;
        }
        int $dirty2 = ($changed & 0x180) == 0 ? $dirty | ($composer.h(onAction) ? 256 : 128) : $dirty;
        if (($dirty2 & 0x93) == 146 && $composer.C()) {
            $composer.Q();
        } else {
            H0.l_2 modifier = H0.l_2.a;
            H0.o_2 fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0F);
            long protoColour = BlakeTheme.successColor;
            long background = O0.v_2.b(protoColour, 0.06F);
            BlakeBoxShape shape = BlakeBoxShape.INSTANCE;
            H0.o_2 cardMod = androidx.compose.foundation.layout.a_2.g(I4.d_2.l(
                    androidx.compose.foundation.a_2.b(fullWidth, background, shape), 1, O0.v_2.b(protoColour, 0.4F),
                    shape), 10);
            float spacing = 8;
            b0.x column = b0.v_2.a(b0.j_2.g(spacing), H0.b_2.L, $composer, 6);
            int columnHash = $composer.P;
            v0.f0_2 columnLocals = $composer.m();
            H0.o_2 columnModifier = H0.a_2.d(cardMod, $composer);
            g1.i_2 nodeFactory = g1.j_2.b;
            $composer.a0();
            if ($composer.O) {
                $composer.l(nodeFactory);
            } else {
                $composer.j0();
            }
            g1.h_2 setMeasurePolicy = g1.j_2.f;
            v0.d_2.X(setMeasurePolicy, column, $composer);
            g1.h_2 setLocals = g1.j_2.e;
            v0.d_2.X(setLocals, columnLocals, $composer);
            g1.h_2 setHash = g1.j_2.g;
            if ($composer.O || !X3.j_2.a($composer.L(), columnHash)) {
                A.n_2.u(columnHash, $composer, columnHash, setHash);
            }
            g1.h_2 setModifier = g1.j_2.d;
            v0.d_2.X(setModifier, columnModifier, $composer);
            // Header row: icon and title
            H0.f_2 centerVertically = H0.b_2.I;
            b0.n0 headerRow = b0.m0.b(b0.j_2.a, centerVertically, $composer, 48);
            int headerHash = $composer.P;
            v0.f0_2 headerLocals = $composer.m();
            H0.o_2 headerModifier = H0.a_2.d(modifier, $composer);
            $composer.a0();
            if ($composer.O) {
                $composer.l(nodeFactory);
            } else {
                $composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, headerRow, $composer);
            v0.d_2.X(setLocals, headerLocals, $composer);
            if ($composer.O || !X3.j_2.a($composer.L(), headerHash)) {
                A.n_2.u(headerHash, $composer, headerHash, setHash);
            }
            v0.d_2.X(setModifier, headerModifier, $composer);
            drawIconBadge(26, $composer, 6);
            b0.c_2.b(androidx.compose.foundation.layout.c_2.m(modifier, spacing), $composer);
            // The title formats the admin's displayName and the invite's name; the subtitle below
            // uses only the admin's name.
            String title = app.util4.L_2.v(2131756728, new Object[]{chat.displayName(invite.getAdmin()), invite.getName()},
                    $composer);
            p1.H_2 titleStyle = BlakeTheme.textStyle(10.0F, u1.z_2.G);
            BlakeText.text(title, null, BlakeTheme.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, titleStyle, $composer, 0, 0, 65530);
            $composer.p(true);
            String subtitle = app.util4.L_2.v(2131756727, new Object[]{chat.displayName(invite.getAdmin())}, $composer);
            p1.H_2 subtitleStyle = BlakeTheme.textStyle(8.0F, u1.z_2.C);
            BlakeText.text(subtitle, null, BlakeTheme.textMuted, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, subtitleStyle, $composer, 0, 0, 65530);
            // Button row
            b0.n0 buttonRow = b0.m0.b(b0.j_2.g(spacing), H0.b_2.H, $composer, 6);
            int buttonHash = $composer.P;
            v0.f0_2 buttonLocals = $composer.m();
            H0.o_2 buttonModifier = H0.a_2.d(modifier, $composer);
            $composer.a0();
            if ($composer.O) {
                $composer.l(nodeFactory);
            } else {
                $composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, buttonRow, $composer);
            v0.d_2.X(setLocals, buttonLocals, $composer);
            if ($composer.O || !X3.j_2.a($composer.L(), buttonHash)) {
                A.n_2.u(buttonHash, $composer, buttonHash, setHash);
            }
            v0.d_2.X(setModifier, buttonModifier, $composer);
            H0.o_2 primaryMod = b0.o0.a(modifier, 1.0F);
            H0.g_2 topStart = H0.b_2.b;
            e1.E_2 primaryBox = b0.o_2.e(topStart, false);
            int primaryHash = $composer.P;
            v0.f0_2 primaryLocals = $composer.m();
            H0.o_2 primaryModifier = H0.a_2.d(primaryMod, $composer);
            $composer.a0();
            if ($composer.O) {
                $composer.l(nodeFactory);
            } else {
                $composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, primaryBox, $composer);
            v0.d_2.X(setLocals, primaryLocals, $composer);
            if ($composer.O || !X3.j_2.a($composer.L(), primaryHash)) {
                A.n_2.u(primaryHash, $composer, primaryHash, setHash);
            }
            v0.d_2.X(setModifier, primaryModifier, $composer);
            String primaryLabel = app.util4.L_2.u(2131756661, $composer);
            int inviteBits = $dirty2 & 0x70;
            // The primary action, UiAction variant 3 over invite and onAction, is rebuilt when
            // onAction's field (masked by 0x380) equals 256 or invite's field equals 32.
            int primaryChanged = (($dirty2 & 0x380) == 256 ? 1 : 0) | (inviteBits == 32 ? 1 : 0);
            Object onPrimary = $composer.L();
            v0.O_2 empty = v0.l_2.a;
            if (primaryChanged != 0 || onPrimary == empty) {
                onPrimary = new UiAction(invite, 3, onAction);
                $composer.g0(onPrimary);
            }
            WalletScreensKt.ActionButton(primaryLabel, protoColour, true, (W3.a_2) onPrimary, $composer, 384, 0);
            $composer.p(true);
            H0.o_2 secondaryMod = b0.o0.a(modifier, 0.6F);
            e1.E_2 secondaryBox = b0.o_2.e(topStart, false);
            int secondaryHash = $composer.P;
            v0.f0_2 secondaryLocals = $composer.m();
            H0.o_2 secondaryModifier = H0.a_2.d(secondaryMod, $composer);
            $composer.a0();
            if ($composer.O) {
                $composer.l(nodeFactory);
            } else {
                $composer.j0();
            }
            v0.d_2.X(setMeasurePolicy, secondaryBox, $composer);
            v0.d_2.X(setLocals, secondaryLocals, $composer);
            if ($composer.O || !X3.j_2.a($composer.L(), secondaryHash)) {
                A.n_2.u(secondaryHash, $composer, secondaryHash, setHash);
            }
            v0.d_2.X(setModifier, secondaryModifier, $composer);
            String secondaryLabel = app.util4.L_2.u(2131756694, $composer);
            long dim = BlakeTheme.dimColor;
            int secondaryChanged = inviteBits == 32 ? 1 : 0;
            Object onSecondary = $composer.L();
            if (secondaryChanged != 0 || onSecondary == empty) {
                // ActionRunner variant 8 captures only invite, so only invite's field is tested
                // for it.
                onSecondary = new ActionRunner(8, invite);
                $composer.g0(onSecondary);
            }
            WalletScreensKt.ActionButton(secondaryLabel, dim, false, (W3.a_2) onSecondary, $composer, 0, 4);
            // At this point three nodes (the secondary box, the button row and the card column)
            // have an a0() with no matching p(true), and this call receives three true arguments.
            org.pelrador.a_2.j($composer, true, true, true);
        }
        v0.j0_2 scope = $composer.u();
        if (scope != null) {
            // ComposeCallWrapper variant 2 stores chat, invite, onAction and the original
            // $changed.
            scope.d = new ComposeCallWrapper(chat, invite, onAction, $changed, 2);
        }
    }


    public static final void renderGroupLine(ChatViewModel session, String groupId, GroupLine line, List lines,
            String ownKey, boolean canAct, boolean isAdmin, boolean highlighted, W3.c_2 onReply, W3.c_2 onReact,
            W3.c_2 onEdit, W3.c_2 onReport, W3.c_2 onOpen, v0.o_2 composer, int changed, int changed1) {
        composer.Y(-1973269409);
        // Compose change flags, a few bits per parameter
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(session) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(groupId) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(line) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(lines) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.f(ownKey) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.g(canAct) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.g(isAdmin) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.g(highlighted) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.h(onReply) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.h(onReact) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.h(onEdit) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.h(onReport) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.h(onOpen) ? 256 : 128;
        }
        // 0x12492493 checks ten fields of dirty and 0x93 checks three of dirty1. Both must equal
        // their all-smaller patterns (306783378 is 0x12492492), with C() true, for the line to be
        // skipped.
        if ((dirty & 0x12492493) == 306783378 && (dirty1 & 0x93) == 146 && composer.C()) {
            composer.Q();
        } else {
            // System lines show only their systemMessage text and return early, storing
            // ForwardingInvoker variant 0. The menu, reaction and delete states below are never
            // created for them.
            if (line.isSystem()) {
                composer.W(-451191480);
                String text = systemMessage(session, line, ownKey, composer);
                float padding = BlakeTheme.PADDING;
                p1.H_2 style = BlakeTheme.textStyle(8.0F, u1.z_2.C);
                long color = BlakeTheme.TEXT_SECONDARY;
                BlakeTextStyles.text(text,
                        androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.c(H0.l_2.a,
                        1.0F), 0.0F, 4, 1), color, 0L, null, null, null, 0L, null, new A1.g_2(3), 0L, 0, false, 0, 0, null,
                        style, composer, 48, 0, 65016);
                composer.p(false);
                v0.j0_2 scope = composer.u();
                if (scope != null) {
                    scope.d = new ForwardingInvoker(session, groupId, line, lines, ownKey, canAct, isAdmin,
                            highlighted, onReply, onReact, onEdit, onReport, onOpen, changed, changed1, 0);
                }
                return;
            }
            composer.W(-450981021);
            composer.p(false);
            Context context = (Context) composer.k(AndroidCompositionLocals_androidKt.getLocalContext());
            // showMenu, showReactions and showDelete are recreated false whenever line.getId()
            // changes, so moving to another line id starts with all three closed.
            boolean menuChanged = composer.f(line.getId());
            Object menuValue = composer.L();
            v0.O_2 empty = v0.l_2.a;
            v0.O_2 policy = v0.O_2.D;
            if (menuChanged || menuValue == empty) {
                menuValue = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(menuValue);
            }
            v0.U_2 showMenu = (v0.U_2) menuValue;
            boolean reactionsChanged = composer.f(line.getId());
            Object reactionsValue = composer.L();
            if (reactionsChanged || reactionsValue == empty) {
                reactionsValue = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(reactionsValue);
            }
            v0.U_2 showReactions = (v0.U_2) reactionsValue;
            boolean deleteChanged = composer.f(line.getId());
            Object deleteValue = composer.L();
            if (deleteChanged || deleteValue == empty) {
                deleteValue = v0.d_2.P(Boolean.FALSE, policy);
                composer.g0(deleteValue);
            }
            v0.U_2 showDelete = (v0.U_2) deleteValue;
            String label = app.util4.L_2.u(2131756719, composer);
            // Lines not yet sent carry an "unsent-" id prefix
            boolean unsent = f4.r_2.l0(false, line.getId(), "unsent-");
            // sent goes into FlagSetter(sent, showMenu, 1), the open-menu action handed to
            // ChatListItem; it also disables swipe for unsent lines.
            boolean sent = !unsent;
            boolean openChanged = composer.g(sent) | composer.f(showMenu);
            Object openValue = composer.L();
            if (openChanged || openValue == empty) {
                openValue = new FlagSetter(sent, showMenu, 1);
                composer.g0(openValue);
            }
            W3.a_2 openMenu = (W3.a_2) openValue;
            String text = line.getText();
            String media = line.getMedia();
            String deleted = line.getDeleted();
            boolean contentChanged = composer.f(text) | composer.f(media);
            boolean stickerChanged = composer.f(deleted) | contentChanged;
            Object stickerValue = composer.L();
            if (stickerChanged || stickerValue == empty) {
                // Only lines that GroupItemUtils.isPreviewable accepts are resolved to a
                // StickerCode from their text; others store null. The value is recomputed when
                // text, media or deleted changes.
                stickerValue = GroupItemUtils.isPreviewable(line) ? app.media2.StickerUtils.Companion.resolveSticker(line.getText()) : null;
                composer.g0(stickerValue);
            }
            StickerCode sticker = (StickerCode) stickerValue;
            int replyBits = dirty & 0xe000000;
            boolean swipeChanged = replyBits == 67108864 | composer.h(line);
            Object swipeValue = composer.L();
            if (swipeChanged || swipeValue == empty) {
                swipeValue = new VibrateAndRun(onReply, line, 10);
                composer.g0(swipeValue);
            }
            W3.a_2 swipeReply = (W3.a_2) swipeValue;
            // Swipe-to-reply needs a sent line with no deletion and canAct true.
            // VibrateAndRun(onReply, line, 10) is rebuilt when onReply's field (0xe000000) equals
            // 67108864 or the line changes.
            boolean swipeEnabled = !unsent && line.getDeleted() == null && canAct;
            BlakeMessageContent.SwipeReplyBox(swipeReply, swipeEnabled, D0.j_2.b(653760515,
                    new ChatListItem(line, highlighted, sticker, openMenu, context, session, lines, onOpen, onEdit),
                    composer), composer, 384);
            // The menu entries are gathered fresh on every pass while showMenu is true, so a
            // change in canAct, isAdmin or the line's age takes effect the next time the menu is
            // drawn.
            if ((Boolean) showMenu.getValue()) {
                composer.W(-446912116);
                long nowSecs = System.currentTimeMillis() / 1000;
                ArrayList actions = new ArrayList<>();
                // Reply and react are offered only for a line that is not deleted, and only when
                // canAct is true; reply runs LineDeleteAction variant 0 with onReply, and react
                // runs StateResetAction 0 over showMenu and showReactions.
                if (line.getDeleted() == null && canAct) {
                    composer.W(-446806809);
                    String replyLabel = app.util4.L_2.u(2131756816, composer);
                    boolean replyChanged = composer.f(showMenu) | replyBits == 67108864 | composer.h(line);
                    Object replyValue = composer.L();
                    if (replyChanged || replyValue == empty) {
                        replyValue = new LineDeleteAction(onReply, line, showMenu, 0);
                        composer.g0(replyValue);
                    }
                    W3.a_2 replyAction = (W3.a_2) replyValue;
                    actions.add(new BlakeAction(replyLabel, false, replyAction));
                    String reactLabel = app.util4.L_2.u(2131756807, composer);
                    boolean reactChanged = composer.f(showMenu) | composer.f(showReactions);
                    Object reactValue = composer.L();
                    if (reactChanged || reactValue == empty) {
                        reactValue = new StateResetAction(0, showMenu, showReactions);
                        composer.g0(reactValue);
                    }
                    W3.a_2 reactAction = (W3.a_2) reactValue;
                    actions.add(new BlakeAction(reactLabel, false, reactAction));
                    composer.p(false);
                } else {
                    composer.W(-446595389);
                    composer.p(false);
                }
                // Own text lines stay editable for one hour
                if (line.getDeleted() == null && line.getMine() && line.getMedia() == null
                        && line.getText().length() > 0 && !GroupItemUtils.isPreviewable(line)) {
                    // Example: getAt 1000 and now 4600 gives age 3600, so edit is offered; now
                    // 4601 gives 3601, so it is not. A getAt later than now gives a negative age
                    // and no edit.
                    long age = nowSecs - line.getAt();
                    if (0L <= age && age < 3601L && canAct) {
                        composer.W(2063809585);
                        String editLabel = app.util4.L_2.u(2131756702, composer);
                        boolean editChanged = composer.f(showMenu) | (dirty & 0x70000000) == 536870912
                                | composer.h(line);
                        Object editValue = composer.L();
                        if (editChanged || editValue == empty) {
                            // The edit entry hands onReact, line and showMenu to LineDeleteAction
                            // variant 1, and its rebuild check reads onReact's field (masked by
                            // 0x70000000, equal to 536870912).
                            editValue = new LineDeleteAction(onReact, line, showMenu, 1);
                            composer.g0(editValue);
                        }
                        W3.a_2 editAction = (W3.a_2) editValue;
                        actions.add(new BlakeAction(editLabel, false, editAction));
                    } else {
                        composer.W(-446333501);
                    }
                } else {
                    composer.W(-446333501);
                }
                composer.p(false);
                // Copy requires a line that is not deleted, has non-empty text and is not
                // previewable, but it does not depend on canAct. It runs ClickActionLambda variant
                // 5 with context, line and showMenu.
                if (line.getDeleted() == null && line.getText().length() > 0 && !GroupItemUtils.isPreviewable(line)) {
                    composer.W(2063815225);
                    String copyLabel = app.util4.L_2.u(2131755909, composer);
                    boolean copyChanged = composer.f(showMenu) | composer.h(context) | composer.h(line);
                    Object copyValue = composer.L();
                    if (copyChanged || copyValue == empty) {
                        copyValue = new ClickActionLambda(context, line, showMenu, 5);
                        composer.g0(copyValue);
                    }
                    W3.a_2 copyAction = (W3.a_2) copyValue;
                    actions.add(new BlakeAction(copyLabel, false, copyAction));
                    composer.p(false);
                } else {
                    composer.W(-445935709);
                    composer.p(false);
                }
                // Delete is offered for the user's own lines, or for any line when isAdmin is set,
                // and always needs canAct. It is the only entry built with true as BlakeAction's
                // second argument.
                if (line.getDeleted() == null && (line.getMine() || isAdmin) && canAct) {
                    composer.W(2063827763);
                    String deleteLabel = app.util4.L_2.u(2131756769, composer);
                    boolean deleteActionChanged = composer.f(showMenu) | composer.f(showDelete);
                    Object deleteActionValue = composer.L();
                    if (deleteActionChanged || deleteActionValue == empty) {
                        deleteActionValue = new StateResetAction(1, showMenu, showDelete);
                        composer.g0(deleteActionValue);
                    }
                    W3.a_2 deleteAction = (W3.a_2) deleteActionValue;
                    actions.add(new BlakeAction(deleteLabel, true, deleteAction));
                } else {
                    composer.W(-445737309);
                }
                composer.p(false);
                // When no entry qualifies the sheet is not drawn and showMenu is set back to false
                // during this same pass, so opening the menu on such a line closes it at once.
                if (actions.isEmpty()) {
                    composer.W(2063832302);
                    composer.p(false);
                    showMenu.setValue(Boolean.FALSE);
                } else {
                    composer.W(2063833012);
                    boolean dismissChanged = composer.f(showMenu);
                    Object dismissValue = composer.L();
                    if (dismissChanged || dismissValue == empty) {
                        dismissValue = new VibrateAndSetBooleanLambda(5, showMenu);
                        composer.g0(dismissValue);
                    }
                    ChatComponents.optionSheet(actions, null, null, (W3.a_2) dismissValue, null, composer, 0, 22);
                    composer.p(false);
                }
                composer.p(false);
            } else {
                composer.W(-445629181);
                composer.p(false);
            }
            if ((Boolean) showReactions.getValue()) {
                composer.W(2063835758);
                // current is the user's own reaction value, looked up by ownPubkey, or null.
                // TaskDispatcher over line, session, groupId, showReactions, onReport and label
                // takes the pick.
                Integer current = (Integer) line.getReactions().get(session.ownPubkey);
                boolean pickChanged = composer.f(showReactions) | composer.h(line) | composer.h(session)
                        | (dirty & 0x70) == 32;
                boolean pickChangedAll = pickChanged | (dirty1 & 0x70) == 32 | composer.f(label);
                Object pickValue = composer.L();
                if (pickChangedAll || pickValue == empty) {
                    pickValue = new TaskDispatcher(line, session, groupId, showReactions, onReport, label);
                    composer.g0(pickValue);
                }
                W3.c_2 onPick = (W3.c_2) pickValue;
                boolean closeChanged = composer.f(showReactions);
                Object closeValue = composer.L();
                if (closeChanged || closeValue == empty) {
                    closeValue = new VibrateAndSetBooleanLambda(2, showReactions);
                    composer.g0(closeValue);
                }
                showCounter(current, onPick, (W3.a_2) closeValue, composer, 0);
                composer.p(false);
            } else {
                composer.W(-445309757);
                composer.p(false);
            }
            if ((Boolean) showDelete.getValue()) {
                composer.W(2063846239);
                String title = app.util4.L_2.u(2131756772, composer);
                // The message resource differs for own lines (2131756771) and others' lines
                // (2131756770); the title and the confirm label are the same for both.
                String message = app.util4.L_2.u(line.getMine() ? 2131756771 : 2131756770, composer);
                String confirm = app.util4.L_2.u(2131756769, composer);
                boolean confirmChanged = (dirty & 0x70) == 32 | composer.h(line) | (dirty1 & 0x70) == 32
                        | composer.f(label);
                Object confirmValue = composer.L();
                if (confirmChanged || confirmValue == empty) {
                    // ActionRunner captures groupId, line, onReport and label, and is rebuilt when
                    // groupId's field, the line, onReport's field in dirty1 or label changes.
                    confirmValue = new app.actions.ActionRunner(groupId, line, onReport, label);
                    composer.g0(confirmValue);
                }
                W3.a_2 onConfirm = (W3.a_2) confirmValue;
                boolean closeChanged = composer.f(showDelete);
                Object closeValue = composer.L();
                if (closeChanged || closeValue == empty) {
                    closeValue = new VibrateAndSetBooleanLambda(3, showDelete);
                    composer.g0(closeValue);
                }
                BlakeTextKt.confirmDialog(title, message, confirm, false, null, onConfirm, (W3.a_2) closeValue,
                        composer, 0, 24);
                composer.p(false);
            } else {
                composer.W(-444876253);
                composer.p(false);
            }
        }
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            // ForwardingInvoker variant 1 stores all thirteen arguments and both original change
            // words.
            scope.d = new ForwardingInvoker(session, groupId, line, lines, ownKey, canAct, isAdmin, highlighted,
                    onReply, onReact, onEdit, onReport, onOpen, changed, changed1, 1);
        }
    }

    /**
     * Stores value through setValue; the boolean is autoboxed to a Boolean on the way in.
     */
    public static final void setToggle(v0.U_2 state, boolean value) {
        state.setValue(value);
    }

    public static final void renderActionButton(ChatViewModel session, GroupInfo group, W3.c_2 onSend,
            W3.a_2 onDismiss, v0.o_2 composer, int changed) {
        composer.Y(-480775165);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(session) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(group) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(onSend) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(onDismiss) ? 2048 : 1024;
        }
        // 0x493 against 1170 is the skip test for four fields: session, group, onSend and
        // onDismiss.
        if ((dirty & 0x493) == 1170 && composer.C()) {
            composer.Q();
        } else {
            // dirty >> 3 & 0x380 moves onDismiss's field from 0x1c00 to 0x380, TitledDialog's
            // dismiss slot. Example: 2048 >> 3 gives 256. The body is ActionDialogContent over
            // group, session and onSend.
            WalletScreensKt.TitledDialog(app.util4.L_2.u(2131756768, composer), BlakeTheme.TEXT_PRIMARY, onDismiss, false,
                    (kotlin.jvm.functions.Function2) D0.j_2.b(1947026822, new ActionDialogContent(group, session, onSend), composer), composer,
                    dirty >> 3 & 0x380 | 0x6000, 8);
        }
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            // This UtxoLambda takes five arguments with no variant number, unlike the other
            // UtxoLambda stores in this class.
            scope.d = new UtxoLambda(session, group, onSend, onDismiss, changed);
        }
    }

    /**
     * Bordered, clickable box that previews the line a reply points to. replies is scanned for the
     * first non-system line whose id equals id. A match shows its sender and describeLine's label;
     * no match shows resource 2131756784.
     */
    public static final void renderReplyPreview(ChatViewModel session, String id, List replies, W3.c_2 onDismiss,
            v0.o_2 composer, int changed) {
        composer.Y(1967222611);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(session) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(id) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(replies) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(onDismiss) ? 2048 : 1024;
        }
        if ((dirty & 0x493) != 1170 || !composer.C()) {
            // First non-system line with the given id
            Iterator iterator = replies.iterator();
            Object found;
            GroupLine candidate;
            // The loop moves past lines whose id differs and also past system lines with a
            // matching id, so found is the first non-system match or null.
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
                candidate = (GroupLine) found;
            } while (!X3.j_2.a(candidate.getId(), id) || candidate.isSystem());
            GroupLine target = (GroupLine) found;
            H0.o_2 fullWidth = androidx.compose.foundation.layout.c_2.c(H0.l_2.a, 1.0F);
            float padding = BlakeTheme.PADDING;
            H0.o_2 bordered = I4.d_2.l(fullWidth, 1, BlakeTheme.BORDER, BlakeBoxShape.DEFAULT);
            // ClickActionLambda variant 1 gets target (possibly null), onDismiss and id, and is
            // rebuilt when id's field, the target or onDismiss's field (masked by 0x1c00, equal to
            // 2048) changes.
            boolean clickChanged = (dirty & 0x70) == 32 | (composer.h(target) | (dirty & 0x1c00) == 2048);
            Object clickValue = composer.L();
            if (clickChanged || clickValue == v0.l_2.a) {
                clickValue = new ClickActionLambda(target, onDismiss, id, 1);
                composer.g0(clickValue);
            }
            H0.o_2 modifier = androidx.compose.foundation.layout.a_2.g(I4.d_2.p(bordered, (W3.a_2) clickValue), 6);
            b0.x measurePolicy = b0.v_2.a(b0.j_2.c, H0.b_2.L, composer, 0);
            int keyHash = composer.P;
            v0.f0_2 locals = composer.m();
            H0.o_2 materialized = H0.a_2.d(modifier, composer);
            g1.i_2 factory = g1.j_2.b;
            composer.a0();
            if (composer.O) {
                composer.l(factory);
            } else {
                composer.j0();
            }
            v0.d_2.X(g1.j_2.f, measurePolicy, composer);
            v0.d_2.X(g1.j_2.e, locals, composer);
            g1.h_2 setKeyHash = g1.j_2.g;
            if (composer.O || !X3.j_2.a(composer.L(), keyHash)) {
                A.n_2.u(keyHash, composer, keyHash, setKeyHash);
            }
            v0.d_2.X(g1.j_2.d, materialized, composer);
            if (target == null) {
                composer.W(-577167428);
                String missing = app.util4.L_2.u(2131756784, composer);
                p1.H_2 style = BlakeTheme.textStyle(8.0F, u1.z_2.C);
                BlakeTextStyles.text(missing, null, BlakeTheme.TEXT_MUTED, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 0, 0, 65530);
                composer.p(false);
            } else {
                composer.W(-577055549);
                String sender;
                // Own lines show resource 2131756806 as the sender; others show displayName of
                // getFrom().
                if (target.getMine()) {
                    sender = ComposeHelpers.replaceGroupString(composer, -1958276593, 2131756806, composer, false);
                } else {
                    composer.W(-1958274987);
                    composer.p(false);
                    sender = session.displayName(target.getFrom());
                }
                p1.H_2 senderStyle = BlakeTheme.textStyle(8.0F, u1.z_2.G);
                BlakeTextStyles.text(sender, null, BlakeTheme.TEXT_PRIMARY, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 1, 0, null, senderStyle, composer, 0, 3072, 57338);
                String preview = describeLine(target, composer);
                p1.H_2 previewStyle = BlakeTheme.textStyle(8.0F, u1.z_2.C);
                BlakeTextStyles.text(preview, null, BlakeTheme.TEXT_SECONDARY, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 1, 0, null, previewStyle, composer, 0, 3072, 57338);
                composer.p(false);
            }
            composer.p(true);
        } else {
            composer.Q();
        }
        v0.j0_2 scope = composer.u();
        if (scope != null) {
            // UtxoLambda variant 1 stores the session, id, replies, onDismiss and the original
            // changed.
            scope.d = new UtxoLambda(session, id, replies, onDismiss, changed, 1);
        }
    }

    // ACT1: ContentWrapper's other variant (ChatComponentsKt.drawPickerSheet, which stays in the build without the
    // screens): the DM's disappearing-message picker, showTimestamp's dialog over DateContent's DM periods.
    public static final void drawPickerSheet(long selected, W3.c_2 onSelect, W3.a_2 onDismiss, v0.o_2 composer, int changed) {
        // Unlike the other dialogs here, this one has no dirty bits, skip test or final store. It
        // always builds DateContent variant 1 over selected and onSelect, passes the constant
        // 24576 to TitledDialog, and uses resource 2131756448 as the title.
        WalletScreensKt.TitledDialog(app.util4.L_2.u(2131756448, composer), BlakeTheme.colorWhite, onDismiss, false,
                (kotlin.jvm.functions.Function2) D0.j_2.b(-1811683633, new DateContent(1, selected, onSelect), composer),
                composer, 24576, 8);
    }
}
