/*
 * Carries the pending request, result and label of MeshRelay.answerAddressRequest across a
 * suspension.
 */
package com.dalvitor.pyblock.data.mesh;

// Suspend state of MeshRelay.answerAddressRequest.
public final class MeshCourierContinuation2 extends O3.c_2 {
    public int label;
    public PendingAddressRequest entry;
    public Object result;
    public final MeshRelay this$0;

    public MeshCourierContinuation2(MeshRelay meshRelay, O3.c_2 continuation) {
        super(continuation);
        this.this$0 = meshRelay;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Saves the result and sets the top bit of label, then re-enters answerAddressRequest with
        // null arguments and this state.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.answerAddressRequest(null, null, this);
    }
}
