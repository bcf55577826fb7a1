/*
 * Wraps a call to one of many composable functions as a two-argument function of (composer,
 * changed). The selector picks the target, and the three Object slots hold its arguments, which
 * are cast to the target's parameter types only when invoke runs. Each branch forwards the stored
 * flags rather than the incoming value, after setting the lowest bit and passing the result
 * through ComposeUtils.updateChangedFlags. The constructors place their arguments into the slots
 * in different orders. Which slot holds which argument therefore depends on the constructor used,
 * and it must match the casts of the chosen branch.
 */
package app.actions;

import functions.ActionCallback;
import functions.Function1;
import functions.Function2;

import core.Unit;

import android.graphics.Bitmap;

import androidx.compose.ui.Modifier;

import app.dm.DmMessage;
import app.dm.ImageRef;
import app.dm.ChatViewModel;
import app.norravio.ChannelInfo;
import app.norravio.NorravioNodeCaps;
import app.norravio.PeerInfo;
import app.media2.StickerCode;
import app.ixderex.IxderexSession;
import app.ixderex.Record;

import chat.ChatEntry;

import com.dalvitor.pyblock.data.blake.FeeNeedsConfirm;
import com.dalvitor.pyblock.data.groups.GroupInvite;
import com.dalvitor.pyblock.data.wallet.VanityWallet;
import com.dalvitor.pyblock.ui.blake.BlakeComposables;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.ChannelRole;
import com.dalvitor.pyblock.ui.blake.ChatComponents;
import com.dalvitor.pyblock.ui.blake.ChatComponentsKt;
import com.dalvitor.pyblock.ui.blake.ReplyBubble;
import com.dalvitor.pyblock.ui.blake.MeshScreens;
import com.dalvitor.pyblock.ui.blake.PageDialogs;
import com.dalvitor.pyblock.ui.blake.PenaltyComposables;
import com.dalvitor.pyblock.ui.blake.PixelBundle;
import com.dalvitor.pyblock.ui.blake.ScreenDependencies;
import com.dalvitor.pyblock.ui.blake.TransferMode;
import com.dalvitor.pyblock.ui.blake.WalletScreensKt;
import com.dalvitor.pyblock.ui.blake.WizardResult;

import vector.ImageVector;

import runtime.Composer;
import runtime.ComposeUtils;

import java.util.ArrayList;
import java.util.List;

public final class ComposeCallWrapper implements Function2 {
    /**
     * Values 0 to 24 pick a numbered branch; any other value falls through to the mode-selector
     * call.
     */
    public final int selector;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Changed-flags captured when the wrapper was built; forwarded on every invoke instead of the
     * caller's value.
     */
    public final int flags;

    /**
     * Arguments go straight into first, second and third in order; index becomes the selector and
     * flag becomes the flags.
     */
    public ComposeCallWrapper(int flag, int index, Object first, Object second, Object third, boolean element) {
        this.selector = index;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flag;
    }

    /**
     * Always uses selector 5, placing content in first, modifier in second and actions in third,
     * which is the layout case 5 casts back.
     */
    public ComposeCallWrapper(Function1 modifier, ActionCallback actions, Function2 content, int flag) {
        this.selector = 5;
        this.second = modifier;
        this.third = actions;
        this.first = content;
        this.flags = flag;
    }

    /**
     * Here the second argument lands in third and the third in second. The parameter names do not
     * fix the types: case 2, for example, reads first as ChatViewModel and third as GroupInvite.
     */
    public ComposeCallWrapper(Object group, Object members, Object onInvite, int flags, int selector) {
        this.selector = selector;
        this.first = group;
        this.third = members;
        this.second = onInvite;
        this.flags = flags;
    }

    /**
     * The parameter named selector is stored as flags and tag becomes the selector, so callers
     * must pass the flags before the branch number.
     */
    public ComposeCallWrapper(Object modifier, String message, ActionCallback onMention, int selector, int tag) {
        this.selector = tag;
        this.second = modifier;
        this.first = message;
        this.third = onMention;
        this.flags = selector;
    }


    /**
     * Same swapped order for the last two parameters; icon goes to third, color to first and
     * modifier to second, matching case 10, which reads third as ImageVector and first and second
     * as Strings.
     */
    public ComposeCallWrapper(Object icon, String color, Object modifier, int selector, int tag) {
        this.selector = tag;
        this.third = icon;
        this.first = color;
        this.second = modifier;
        this.flags = selector;
    }

    // Recomposes the composable chosen by selector with the stored arguments
    @Override
    public final Object invoke(Object composer, Object changed) {
        int i = this.selector;
        // Every branch receives this cast composer, so the caller must pass an instance of that
        // type or the cast throws before any branch runs.
        v0.o_2 $composer = (v0.o_2) composer;
        // The incoming value is only dereferenced (intValue or getClass), which throws on null;
        // its bits are never forwarded.
        Integer changedFlags = (Integer) changed;
        switch (i) {
            case 0:
                changedFlags.intValue();
                int i1 = flags;
                // OR with 1 sets the lowest bit of the stored flags before conversion; for example
                // stored flags 6 become 7, and 7 stays 7.
                int updateChangedFlags = ComposeUtils.updateChangedFlags(i1 | 1);
                GroupLineRenderer.showDurationPicker((String) this.first, (W3.a_2) this.third, (W3.c_2) this.second, $composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                changedFlags.getClass();
                int i2 = flags;
                int updateChangedFlags2 = ComposeUtils.updateChangedFlags(i2 | 1);
                // Fully qualified because this helper shares the simple name ComposeUtils with the
                // runtime class used for the flags.
                app.actions.ComposeUtils.selectionList((ArrayList) this.first, (Number) this.third, (W3.c_2) this.second, (v0.o_2) $composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                changedFlags.intValue();
                int i3 = flags;
                int updateChangedFlags3 = ComposeUtils.updateChangedFlags(i3 | 1);
                // Requires first to hold a ChatViewModel and third a GroupInvite; a wrapper built
                // with any other order fails with ClassCastException here.
                GroupLineRenderer.drawInviteCard((ChatViewModel) this.first, (GroupInvite) this.third, (W3.c_2) this.second, $composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                changedFlags.intValue();
                int i4 = flags;
                int updateChangedFlags4 = ComposeUtils.updateChangedFlags(i4 | 1);
                GroupLineRenderer.showCounter((Integer) this.first, (W3.c_2) this.second, (W3.a_2) this.third, $composer, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                changedFlags.intValue();
                int i5 = flags;
                int updateChangedFlags5 = ComposeUtils.updateChangedFlags(i5 | 1);
                // The message object is read from second and the String from first, the reverse of
                // the order the target takes them.
                BlakeTextStyles.showDmMessage((DmMessage) this.second, (String) this.first, (ActionCallback) this.third, $composer, updateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                changedFlags.getClass();
                int i6 = flags;
                int updateChangedFlags6 = ComposeUtils.updateChangedFlags(i6 | 1);
                ActionCallback actionCallback = (ActionCallback) this.third;
                Function2 function2 = (Function2) this.first;
                // Reads back exactly the slots filled by the fixed-selector constructor.
                MeshScreens.GroupList((Function1) this.second, actionCallback, function2, $composer, updateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                changedFlags.intValue();
                int i7 = flags;
                int updateChangedFlags7 = ComposeUtils.updateChangedFlags(i7 | 1);
                MeshScreens.PeerDetails((String) this.first, (Modifier) this.second, (ActionCallback) this.third, $composer, updateChangedFlags7);
                return Unit.INSTANCE;
            case 7:
                changedFlags.intValue();
                int i8 = flags;
                int updateChangedFlags8 = ComposeUtils.updateChangedFlags(i8 | 1);
                BlakeTextStyles.showWizardResult((WizardResult) this.first, (Function1) this.second, (ActionCallback) this.third, $composer, updateChangedFlags8);
                return Unit.INSTANCE;
            case 8:
                changedFlags.intValue();
                int i9 = flags;
                int updateChangedFlags9 = ComposeUtils.updateChangedFlags(i9 | 1);
                // The third slot is passed uncast, so any object, including null, reaches
                // showItems unchanged.
                ChatComponents.showItems((List) this.first, this.third, (Function1) this.second, $composer, updateChangedFlags9);
                return Unit.INSTANCE;
            case 9:
                changedFlags.intValue();
                int i10 = flags;
                int updateChangedFlags10 = ComposeUtils.updateChangedFlags(i10 | 1);
                ChatComponents.showIconAction((String) this.first, (ImageVector) this.second, (ActionCallback) this.third, $composer, updateChangedFlags10);
                return Unit.INSTANCE;
            case 10:
                changedFlags.intValue();
                int i11 = flags;
                int updateChangedFlags11 = ComposeUtils.updateChangedFlags(i11 | 1);
                // Typically built by the icon/color constructor, which stores the icon in third
                // and the two strings in first and second.
                ChatComponents.showIconLabel((ImageVector) this.third, (String) this.first, (String) this.second, $composer, updateChangedFlags11);
                return Unit.INSTANCE;
            case 11:
                changedFlags.intValue();
                int i12 = flags;
                int updateChangedFlags12 = ComposeUtils.updateChangedFlags(i12 | 1);
                WalletScreensKt.AddressCard((VanityWallet) this.first, (Function1) this.second, (ActionCallback) this.third, $composer, updateChangedFlags12);
                return Unit.INSTANCE;
            case 12:
                changedFlags.intValue();
                int i13 = flags;
                int updateChangedFlags13 = ComposeUtils.updateChangedFlags(i13 | 1);
                // second must hold a two-argument function here, unlike most branches, where
                // second is a Function1.
                ChatComponents.showBitmap((Bitmap) this.first, (ActionCallback) this.third, (Function2) this.second, $composer, updateChangedFlags13);
                return Unit.INSTANCE;
            case 13:
                changedFlags.intValue();
                int i14 = flags;
                int updateChangedFlags14 = ComposeUtils.updateChangedFlags(i14 | 1);
                ChatComponents.showPixelBundle((PixelBundle) this.first, (ActionCallback) this.third, (Function1) this.second, $composer, updateChangedFlags14);
                return Unit.INSTANCE;
            case 14:
                changedFlags.intValue();
                int i15 = flags;
                int updateChangedFlags15 = ComposeUtils.updateChangedFlags(i15 | 1);
                ChatComponents.showRecord((Record) this.first, (ScreenDependencies) this.second, (ActionCallback) this.third, $composer, updateChangedFlags15);
                return Unit.INSTANCE;
            case 15:
                changedFlags.intValue();
                int i16 = flags;
                int updateChangedFlags16 = ComposeUtils.updateChangedFlags(i16 | 1);
                ChatComponents.showSession((IxderexSession) this.first, (ScreenDependencies) this.second, (ActionCallback) this.third, $composer, updateChangedFlags16);
                return Unit.INSTANCE;
            case 16:
                changedFlags.getClass();
                int i17 = flags;
                int updateChangedFlags17 = ComposeUtils.updateChangedFlags(i17 | 1);
                PageDialogs.showOpenDialog((ImageRef) this.first, (Function1) this.second, (ActionCallback) this.third, $composer, updateChangedFlags17);
                return Unit.INSTANCE;
            case 17:
                changedFlags.getClass();
                int i18 = flags;
                int updateChangedFlags18 = ComposeUtils.updateChangedFlags(i18 | 1);
                String str = (String) this.first;
                ActionCallback actionCallback2 = (ActionCallback) this.third;
                ChatComponents.showEntry((ChatEntry) this.second, str, actionCallback2, $composer, updateChangedFlags18);
                return Unit.INSTANCE;
            case 18:
                changedFlags.intValue();
                int i19 = flags;
                int updateChangedFlags19 = ComposeUtils.updateChangedFlags(i19 | 1);
                // Both callbacks are ActionCallback, so swapping the second and third slots would
                // compile-time pass and silently exchange the two actions.
                ChatComponents.showFeeConfirm((FeeNeedsConfirm) this.first, (ActionCallback) this.third, (ActionCallback) this.second, $composer, updateChangedFlags19);
                return Unit.INSTANCE;
            case 19:
                changedFlags.getClass();
                int i20 = flags;
                int updateChangedFlags20 = ComposeUtils.updateChangedFlags(i20 | 1);
                // Three Strings are passed as first, third, second; putting them in another slot
                // order swaps the displayed texts without any cast error.
                String str2 = (String) this.third;
                String str3 = (String) this.second;
                BlakeComposables.showSettingRow((String) this.first, str2, str3, $composer, updateChangedFlags20);
                return Unit.INSTANCE;
            case 20:
                changedFlags.intValue();
                int i21 = flags;
                int updateChangedFlags21 = ComposeUtils.updateChangedFlags(i21 | 1);
                BlakeComposables.showOptionList((NorravioNodeCaps) this.first, (ChannelRole) this.third, (Function1) this.second, $composer, updateChangedFlags21);
                return Unit.INSTANCE;
            case 21:
                changedFlags.intValue();
                int i22 = flags;
                int updateChangedFlags22 = ComposeUtils.updateChangedFlags(i22 | 1);
                BlakeComposables.NodeDetailsContent((ChannelInfo) this.first, (NorravioNodeCaps) this.third, (Function1) this.second, $composer, updateChangedFlags22);
                return Unit.INSTANCE;
            case 22:
                changedFlags.intValue();
                int i23 = flags;
                int updateChangedFlags23 = ComposeUtils.updateChangedFlags(i23 | 1);
                BlakeComposables.showEntryDetails((PeerInfo) this.first, (NorravioNodeCaps) this.third, (Function1) this.second, $composer, updateChangedFlags23);
                return Unit.INSTANCE;
            case 23:
                changedFlags.intValue();
                int i24 = flags;
                int updateChangedFlags24 = ComposeUtils.updateChangedFlags(i24 | 1);
                // second must be a boxed Double; an Integer or other Number stored there fails the
                // cast.
                PenaltyComposables.PenaltyDialog((String) this.first, (Double) this.second, (W3.a_2) this.third, $composer, updateChangedFlags24);
                return Unit.INSTANCE;
            case 24:
                changedFlags.getClass();
                int i25 = flags;
                int updateChangedFlags25 = ComposeUtils.updateChangedFlags(i25 | 1);
                String str4 = (String) this.first;
                Modifier modifier = (Modifier) this.second;
                // The Modifier from second is passed through H0.o_2.of before reaching renderCode,
                // unlike the branches that pass a Modifier directly.
                ReplyBubble.renderCode((StickerCode) this.third, str4, H0.o_2.of(modifier), $composer, updateChangedFlags25);
                return Unit.INSTANCE;
            // Any selector outside 0..24 ends here, so an out-of-range value silently renders the
            // mode selector.
            default:
                changedFlags.getClass();
                int i26 = flags;
                int updateChangedFlags26 = ComposeUtils.updateChangedFlags(i26 | 1);
                Function1 function1 = (Function1) this.second;
                ChatComponentsKt.drawModeSelector((TransferMode) this.first, function1, (Modifier) this.third, $composer, updateChangedFlags26);
                return Unit.INSTANCE;
        }
    }
}
