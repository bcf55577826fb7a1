/*
 * Re-enters one of many composable functions by number, serving as a two-argument callback that
 * receives a composer. The selector fixed at construction chooses the target in f. The
 * changedFlags value, also fixed, is combined with 1 and passed through v0.d_2.b0 before every
 * call. Several selector values lead to the same function, and every case returns I3.B_2.a after
 * exactly one call.
 */
package app.actions;

import com.dalvitor.pyblock.ui.blake.BlakeMessageContent;
import com.dalvitor.pyblock.ui.blake.BlakeRentalScreens;
import com.dalvitor.pyblock.ui.blake.BlakeTextStyles;
import com.dalvitor.pyblock.ui.blake.MainScreenKt;
import com.dalvitor.pyblock.ui.blake.MeshScreens;

import app.camera.CameraScreens;
import shared.SharedComposables;

public final class RecomposeUpdater implements W3.e {
    /**
     * This is a position in the switch in f, not a unique function id; inserting or reordering
     * cases changes what every existing selector value reaches.
     */
    public final int selector;
    public final int changedFlags;

    /**
     * Parameters come as flags then selector, the reverse of the field declarations, so swapping
     * the arguments at a call site quietly picks another target.
     */
    public RecomposeUpdater(int changedFlags, int selector) {
        this.selector = selector;
        this.changedFlags = changedFlags;
    }

    // Re-invokes the selected composable with the caller's changed flags
    @Override
    public final Object f(Object obj, Object obj2) {
        // The first argument must be a v0.o_2, or the cast throws before any drawing happens.
        v0.o_2 composer = (v0.o_2) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is always set first: changedFlags 6 becomes 7, and 7 stays 7, before b0
        // sees it.
        int updatedFlags = v0.d_2.b0(changedFlags | 1);
        switch (selector) {
            case 0:
                GroupLineRenderer.drawExpandableHeader(updatedFlags, composer);
                return I3.B_2.a;
            case 1:
                GroupLineRenderer.renderHeader(updatedFlags, composer);
                return I3.B_2.a;
            // Selector 2 repeats selector 1's target, so both values must keep drawing the same
            // header.
            case 2:
                GroupLineRenderer.renderHeader(updatedFlags, composer);
                return I3.B_2.a;
            case 3:
                GroupLineRenderer.drawNetworkBadge(updatedFlags, composer);
                return I3.B_2.a;
            case 4:
                CameraScreens.ScreenBackground(updatedFlags, composer);
                return I3.B_2.a;
            case 5:
                SharedComposables.Section(updatedFlags, composer);
                return I3.B_2.a;
            case 6:
                BlakeTextStyles.HeaderText(updatedFlags, composer);
                return I3.B_2.a;
            case 7:
                BlakeTextStyles.CaptionText(updatedFlags, composer);
                return I3.B_2.a;
            case 8:
                BlakeTextStyles.TitleText(updatedFlags, composer);
                return I3.B_2.a;
            // Selectors 8 and 9 both reach TitleText, just as 7, 10 and 11 all reach CaptionText.
            case 9:
                BlakeTextStyles.TitleText(updatedFlags, composer);
                return I3.B_2.a;
            case 10:
                BlakeTextStyles.CaptionText(updatedFlags, composer);
                return I3.B_2.a;
            case 11:
                BlakeTextStyles.CaptionText(updatedFlags, composer);
                return I3.B_2.a;
            case 12:
                BlakeTextStyles.BodyText(updatedFlags, composer);
                return I3.B_2.a;
            case 13:
                BlakeTextStyles.LabelText(updatedFlags, composer);
                return I3.B_2.a;
            // Selector 14 repeats selector 13's LabelText target.
            case 14:
                BlakeTextStyles.LabelText(updatedFlags, composer);
                return I3.B_2.a;
            case 15:
                BlakeMessageContent.EmptyState(updatedFlags, composer);
                return I3.B_2.a;
            case 16:
                MeshScreens.AnswerToggle(updatedFlags, composer);
                return I3.B_2.a;
            case 17:
                MeshScreens.DebugSettings(updatedFlags, composer);
                return I3.B_2.a;
            case 18:
                MeshScreens.VisibilitySection(updatedFlags, composer);
                return I3.B_2.a;
            case 19:
                MeshScreens.SettingsContent(updatedFlags, composer);
                return I3.B_2.a;
            case 20:
                MeshScreens.PeerMap(updatedFlags, composer);
                return I3.B_2.a;
            case 21:
                MeshScreens.NicknameEditor(updatedFlags, composer);
                return I3.B_2.a;
            case 22:
                MeshScreens.PermissionsSection(updatedFlags, composer);
                return I3.B_2.a;
            case 23:
                BlakeTextStyles.HintText(updatedFlags, composer);
                return I3.B_2.a;
            case 24:
                BlakeTextStyles.NoteText(updatedFlags, composer);
                return I3.B_2.a;
            case 25:
                BlakeTextStyles.FooterText(updatedFlags, composer);
                return I3.B_2.a;
            case 26:
                BlakeRentalScreens.RentalScreen(updatedFlags, composer);
                return I3.B_2.a;
            case 27:
                MainScreenKt.MeshDetail(updatedFlags, composer);
                return I3.B_2.a;
            // Selectors 27 and 28 both draw MeshDetail from MainScreenKt; this differs from the
            // BlakeMessageContent EmptyState reached by selector 15.
            case 28:
                MainScreenKt.MeshDetail(updatedFlags, composer);
                return I3.B_2.a;
            // Any selector above 28, or a negative one, draws EmptyState.
            default:
                MainScreenKt.EmptyState(updatedFlags, composer);
                return I3.B_2.a;
        }
    }
}
