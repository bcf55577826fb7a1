/*
 * The static initializer builds four int tables, one per model enum. Each table is sized by that
 * enum's values().length, and chosen slots are filled with 1-based case numbers while unwritten
 * slots stay 0. The public field receives the table built for ConfirmState. The tables exist once
 * class initialization has run, which happens on first access to the field.
 */
package com.dalvitor.pyblock.ui.blake;

import model.ConfirmState;
import model.JoinPhase;
import model.PresenceState;
import model.SendStep;

/** Ordinal lookup tables used by switch statements over the state enums. */
public abstract class SwitchMappings2 {

    /**
     * After initialization this field holds confirmValues. A switch reading it indexes by position
     * and gets 0 for any slot never written.
     */
    public static final int[] $SwitchMap$model$JoinPhase;

    static {
        // JoinPhase slots 0 through 8 receive 1 through 9 by fixed index rather than through
        // ordinal(), so the numbers follow position order.
        int[] joinValues = new int[JoinPhase.values().length];
        try {
            joinValues[0] = 1;
        } catch (NoSuchFieldError e) {}
        // Each write sits in its own try, so a NoSuchFieldError raised while resolving an enum
        // constant skips only that one slot.
        try {
            JoinPhase phase = JoinPhase.JOINING;
            joinValues[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            JoinPhase phase = JoinPhase.JOINING;
            joinValues[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            JoinPhase phase = JoinPhase.JOINING;
            joinValues[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            JoinPhase phase = JoinPhase.JOINING;
            joinValues[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            JoinPhase phase = JoinPhase.JOINING;
            joinValues[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            JoinPhase phase = JoinPhase.JOINING;
            joinValues[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            JoinPhase phase = JoinPhase.JOINING;
            joinValues[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            JoinPhase phase = JoinPhase.JOINING;
            joinValues[8] = 9;
        } catch (NoSuchFieldError e) {}
        // ConfirmState is not filled in position order: slot 0 gets 1, slot 2 gets 2 and slot 1
        // gets 3. For three constants the table therefore reads [1, 3, 2].
        int[] confirmValues = new int[ConfirmState.values().length];
        try {
            confirmValues[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ConfirmState state = ConfirmState.CONFIRMED;
            confirmValues[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ConfirmState state = ConfirmState.CONFIRMED;
            confirmValues[1] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$JoinPhase = confirmValues;
        // SendStep slots are located through ordinal(), so PEOPLE, ADDRESSES, SIGNING, SENT and
        // CONFIRMED get 1 to 5 wherever they sit in the enum. For example, if SIGNING has ordinal
        // 2, slot 2 holds 3.
        int[] stepValues = new int[SendStep.values().length];
        try {
            stepValues[SendStep.PEOPLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stepValues[SendStep.ADDRESSES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stepValues[SendStep.SIGNING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stepValues[SendStep.SENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            stepValues[SendStep.CONFIRMED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // PresenceState slots 0 to 6 take 1 to 7 by fixed position, the same pattern used for
        // JoinPhase.
        int[] presenceValues = new int[PresenceState.values().length];
        try {
            presenceValues[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PresenceState presence = PresenceState.STILL_HERE;
            presenceValues[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PresenceState presence = PresenceState.STILL_HERE;
            presenceValues[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            PresenceState presence = PresenceState.STILL_HERE;
            presenceValues[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            PresenceState presence = PresenceState.STILL_HERE;
            presenceValues[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            PresenceState presence = PresenceState.STILL_HERE;
            presenceValues[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            PresenceState presence = PresenceState.STILL_HERE;
            presenceValues[6] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
