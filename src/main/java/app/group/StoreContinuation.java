/*
 * Holds the state of a suspended uploadAvatar call; resuming stores the value and calls
 * uploadAvatar again with this object.
 */
package app.group;

import coroutines.Continuation;

/** Continuation for GroupSyncManager.uploadAvatar. */
public final class StoreContinuation extends Continuation {
    public int state;
    public final GroupSyncManager owner;
    public String peer;
    public boolean flag;
    public Object result;

    public StoreContinuation(GroupSyncManager owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        // Setting the top bit of state marks the call as a resumption.
        state |= 0x80000000;
        return GroupPictureUploadKt.uploadAvatar(owner, null, null, false, this);
    }
}
