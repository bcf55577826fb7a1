package com.dalvitor.pyblock.data.mesh;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * What a group notice line in a mesh chat tells (Message.notice): we were added, someone was
 * invited, the group key changed, or a member left, was removed, or we created the group. The history stores it by name.
 */
public enum NoticeType {
    ADDED_YOU,
    INVITED,
    KEY_CHANGED,
    LEFT,
    REMOVED,
    CREATED;

    /** Every kind, in declaration order (the history's reader looks a stored name up here). */
    public static final List<NoticeType> ALL = Collections.unmodifiableList(Arrays.asList(values()));
}
