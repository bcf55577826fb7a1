package F1;

import androidx.compose.runtime.DisposableEffectResult;

import com.dalvitor.pyblock.data.mesh.MeshSessionHandle;

/**
 * A DisposableEffect result R8 merged from the app's lambdas; the files construct only kind 5 (MeshMessageSender's
 * group screen): leaving the screen closes the group it attached (MeshSessionHandle.setActiveGroup(null)).
 */
public final class a_2 implements DisposableEffectResult {
    public final int kind;
    public final Object target;

    public a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispose() {
        if (kind == 5) {
            ((MeshSessionHandle) target).setActiveGroup(null);
        }
    }
}
