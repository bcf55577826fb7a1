/*
 * Captures the arguments of one settings composable so it can be called again later with a
 * Composer and a changed value. The kind field picks the target: 0 calls MeshScreens.SettingsRow
 * with a content lambda, 1 calls MeshScreens.IconSettingsRow with an ImageVector, and any other
 * value calls SettingsDialogs.PeerPanel with a BluetoothStatus and a Modifier. The first
 * constructor always yields kind 2. The second takes the kind from its caller, who must pass a
 * subject and secondary of the types that kind casts them to.
 */
package com.dalvitor.pyblock.ui.blake;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import com.dalvitor.pyblock.data.mesh.BluetoothStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeferredAction implements Function2 {
    public final int kind;
    public final Object subject;
    public final String title;
    public final long longValue;
    public final Function0 onClick;
    /**
     * Holds the subtitle String for kinds 0 and 1 and the Modifier for the peer panel; invoke
     * casts it per kind, so a wrong type fails with ClassCastException when invoked, not at
     * construction.
     */
    public final Object secondary;
    public final int changedFlags;

    public DeferredAction(BluetoothStatus peerPanelState, String title, long longValue, Function0 onClick, Modifier modifier, int changedFlags) {
        kind = 2;
        subject = peerPanelState;
        this.title = title;
        this.longValue = longValue;
        this.onClick = onClick;
        secondary = modifier;
        this.changedFlags = changedFlags;
    }

    public DeferredAction(Object subject, long longValue, String title, String subtitle, Function0 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.longValue = longValue;
        this.title = title;
        secondary = subtitle;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
            {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The changed argument is only checked to be an Integer; the flags saved at
                // construction, with bit 0 set, go through updateChangedFlags instead.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ComposableLambda content = (ComposableLambda) subject;
                String subtitle = (String) secondary;
                Function0 callback = onClick;
                MeshScreens.SettingsRow((Function2) content, longValue, title, subtitle, callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1:
            {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                MeshScreens.IconSettingsRow((ImageVector) subject, longValue, title, (String) secondary, onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default:
            {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                BluetoothStatus peerPanelState = (BluetoothStatus) subject;
                Function0 callback = onClick;
                Modifier modifier = (Modifier) secondary;
                SettingsDialogs.PeerPanel(peerPanelState, title, longValue, callback, modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
