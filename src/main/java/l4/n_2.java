package l4;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

/** R8 merged kotlinx.coroutines.flow StateFlowKt (b MutableStateFlow) and SharedFlowKt (a MutableSharedFlow$default). */
public final class n_2 {
    private n_2() {
    }

    public static W_2 b(Object value) {
        return new W_2.Of(StateFlowKt.MutableStateFlow(value));
    }

    /** MutableSharedFlow$default: mask bit 1 means replay 0, bit 2 extraBufferCapacity 0, bit 4 BufferOverflow.SUSPEND. */
    public static L_2 a(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow, int mask) {
        return new L_2(SharedFlowKt.MutableSharedFlow((mask & 1) != 0 ? 0 : replay, (mask & 2) != 0 ? 0 : extraBufferCapacity,
                (mask & 4) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow));
    }
}
