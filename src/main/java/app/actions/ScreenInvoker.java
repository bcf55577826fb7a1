/*
 * Holds everything GroupLineRenderer.EditGroupLines needs and makes that single call when f runs:
 * the repository, key, GroupInfo, the group and its parent, two a_2 callbacks and a c_2 result
 * callback. The call also gets the o_2 passed in and the stored flags with bit 0 set and d_2.b0
 * applied. There is no kind switch. The boxed Integer argument is unboxed and ignored, and group
 * and parentGroup are passed on as stored, null included.
 */
package app.actions;

import app.dm.ChatViewModel;
import app.group.GroupInfo;

import com.dalvitor.pyblock.data.groups.GroupLine;

import W3.a_2;
import W3.c_2;
import W3.e;
import I3.B_2;
import v0.o_2;
import v0.d_2;

public final class ScreenInvoker implements e {
    public final ChatViewModel repository;
    public final String key;
    public final GroupInfo config;
    public final GroupLine group;
    public final GroupLine parentGroup;
    public final a_2 onSuccess;
    public final a_2 onFailure;
    public final c_2 onResult;
    public final int flags;

    public ScreenInvoker(ChatViewModel repository, String key, GroupInfo config, GroupLine group, GroupLine parentGroup, a_2 onSuccess, a_2 onFailure, c_2 onResult, int flags) {
        this.repository = repository;
        this.key = key;
        this.config = config;
        this.group = group;
        this.parentGroup = parentGroup;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.onResult = onResult;
        this.flags = flags;
    }

    @Override
    public final Object f(Object composerArg, Object changedArg) {
        o_2 composer = (o_2) composerArg;
        ((Integer) changedArg).intValue();
        int updatedFlags = d_2.b0(flags | 1);
        GroupLineRenderer.EditGroupLines(repository, key, config, group, parentGroup, onSuccess, onFailure, onResult, composer, updatedFlags);
        return B_2.a;
    }
}
