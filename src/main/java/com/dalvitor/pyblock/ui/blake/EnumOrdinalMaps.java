/*
 * Builds static int tables that turn enum ordinals for TextRole, SourceKind and OwnershipFilter
 * into dense switch case numbers. Each table has the length of its enum's values(), and unassigned
 * slots stay 0. Each write sits in its own NoSuchFieldError catch, so a missing constant leaves
 * only that slot at 0.
 */
package com.dalvitor.pyblock.ui.blake;

import model.OwnershipFilter;
import model.SourceKind;

// Ordinal lookup tables for switches over enums.
public abstract class EnumOrdinalMaps {
    public static final int[] $SwitchMap$com$dalvitor$pyblock$ui$blake$TextRole;

    static {
        // Case numbers start at 1, so the default 0 always means that no case matches.
        int[] roleMap = new int[TextRole.values().length];
        try {
            roleMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TextRole role = TextRole.TITLE;
            roleMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TextRole role = TextRole.TITLE;
            roleMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            TextRole role = TextRole.TITLE;
            roleMap[6] = 4;
        } catch (NoSuchFieldError e) {}
        int[] sourceMap = new int[SourceKind.values().length];
        try {
            sourceMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SourceKind source = SourceKind.APP;
            sourceMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        // In this table ordinal 2 maps to case 1 and ordinal 1 maps to case 2. Ordinal 0 stays 0
        // and falls to the default branch of any switch that reads it.
        $SwitchMap$com$dalvitor$pyblock$ui$blake$TextRole = sourceMap;
        int[] filterMap = new int[OwnershipFilter.values().length];
        try {
            filterMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            OwnershipFilter filter = OwnershipFilter.MINE;
            filterMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            OwnershipFilter filter = OwnershipFilter.MINE;
            filterMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            OwnershipFilter filter = OwnershipFilter.MINE;
            filterMap[3] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
