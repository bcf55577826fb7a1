/*
 * Replays one of two BlakeComposables functions, chosen by the constructor that built the object.
 * Kind 0 calls showNodeStatus and kind 1 calls TxHistoryContent, each with the stored
 * NorravioNodeCaps, both callbacks and the changed flags.
 */
package com.dalvitor.pyblock.ui.blake;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.norravio.NorravioNodeCaps;

public final class ScreenRecomposer2 implements Function2 {
    public final int kind;

    public final NorravioNodeCaps nodeCaps;

    public final Function1 onResult;

    public final Function0 callback;

    public final int changed;

    /**
     * The two constructors differ only in whether the Function0 or the Function1 comes second, and
     * that order alone sets kind. Swapping the argument types at a call site selects the other
     * composable.
     */
    public ScreenRecomposer2(NorravioNodeCaps norravioNodeCaps, Function0 callback, Function1 function1, int i) {
        this.kind = 0;
        this.nodeCaps = norravioNodeCaps;
        this.callback = callback;
        this.onResult = function1;
        this.changed = i;
    }

    public ScreenRecomposer2(NorravioNodeCaps norravioNodeCaps, Function1 function1, Function0 callback, int i) {
        this.kind = 1;
        this.nodeCaps = norravioNodeCaps;
        this.onResult = function1;
        this.callback = callback;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p2 is unboxed and dropped. The flags come from the changed field with 1 ORed in (for
        // example, 8 becomes 9) and then pass through v0.d_2.b0.
        v0.o_2 composer = (v0.o_2) p1;
        ((Integer) p2).intValue();
        switch (this.kind) {
            case 0:
                int flags = this.changed | 1;
                NorravioNodeCaps norravioNodeCaps = this.nodeCaps;
                Function0 callback = this.callback;
                // showNodeStatus takes callback before onResult, while TxHistoryContent takes
                // onResult first, matching the two constructor orders.
                BlakeComposables.showNodeStatus(norravioNodeCaps, callback, this.onResult, composer, v0.d_2.b0(flags));
                break;
            default:
                int flags2 = this.changed | 1;
                NorravioNodeCaps norravioNodeCaps2 = this.nodeCaps;
                Function1 function1 = this.onResult;
                Function0 callback2 = this.callback;
                BlakeComposables.TxHistoryContent(norravioNodeCaps2, function1, callback2, composer, v0.d_2.b0(flags2));
                break;
        }
        return Unit.INSTANCE;
    }
}
