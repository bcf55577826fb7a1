package h1;

import android.view.MotionEvent;

/**
 * Stands for androidx.compose.ui.platform.AndroidComposeView, internal to Compose: the runtime makes
 * it, the project never does. The merged library Runnables and helpers copied into the project
 * (DispatchTask3 kind 5, the hover-exit resend; PointerTracker, the MotionEvent adapter;
 * DelegatingFunction's focus lambdas) only read it, so it holds their members and no body of its own.
 */
public abstract class t_2 {
    /** hoverExitReceived. */
    public boolean c1;

    /** previousMotionEvent. */
    public MotionEvent W0;

    /** endApplyChangesListeners: the queue of callbacks run after changes are applied. */
    public x0.d_2 Z0;

    /** sendMotionEvent(event). */
    public abstract void D(MotionEvent event);

    /** measureAndLayout(sendPointerUpdate). */
    public abstract void q(boolean sendPointerUpdate);

    /** screenToLocal(packed offset). */
    public abstract long C(long positionOnScreen);

    /** localToScreen(packed offset). */
    public abstract long p(long localPosition);

    /** The focused bounds, or null. */
    public abstract N0.d_2 u();

    public abstract M0.g_2 getFocusOwner();
}
