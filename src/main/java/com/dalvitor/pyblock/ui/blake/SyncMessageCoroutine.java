/*
 * Restores a rejected chat draft. When the screen state carries rejectedDraft, the draft is
 * written into the input state if the current text passes f4.k_2.D0. The repository's state flow
 * is then updated with a copied NostrUiState. f builds a fresh instance through create and runs
 * invokeSuspend directly with unit.
 */
package com.dalvitor.pyblock.ui.blake;

import app.dm.ChatViewModel;
import app.dm.NostrUiState;

import java.util.Set;

public final class SyncMessageCoroutine extends O3.i_2 implements W3.e {
    public final ChatViewModel repository;
    public final v0.U_2 screenState;
    public final v0.U_2 input;

    public SyncMessageCoroutine(ChatViewModel repository, v0.U_2 screenState, v0.U_2 input, M3.c_2 continuation) {
        super(2, continuation);
        this.repository = repository;
        this.screenState = screenState;
        this.input = input;
    }

    @Override
    public final M3.c_2 create(Object o, M3.c_2 continuation) {
        v0.U_2 screenState = this.screenState;
        v0.U_2 input = this.input;
        return new SyncMessageCoroutine(repository, screenState, input, continuation);
    }

    @Override
    public final Object f(Object o, Object o1) {
        // create ignores o and reuses this instance's repository and states with the new
        // continuation.
        SyncMessageCoroutine coroutine = (SyncMessageCoroutine) create(o, (M3.c_2) o1);
        I3.B_2 unit = I3.B_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        N3.a_2 suspended = N3.a_2.COROUTINE_SUSPENDED;
        a.a_2.c0(o);
        Set ignoredRunes = BlakeMessageContent.ignoredRunes;
        String draft = ((NostrUiState) screenState.getValue()).rejectedDraft;
        I3.B_2 unit = I3.B_2.a;
        // With no draft, neither the input nor the repository state is touched.
        if (draft == null) {
            return unit;
        }
        v0.U_2 input = this.input;
        if (f4.k_2.D0((String) input.getValue())) {
            input.setValue(draft);
        }
        // state.i is called with the value just read and its copy; on false the loop reads again,
        // so each copy starts from the latest value.
        l4.W_2 state = repository.stateFlow;
        Object value;
        // retry until the state update is applied
        while (!state.i(value = state.getValue(),
                NostrUiState.copy((NostrUiState) value, null, null, false, null, false, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, null,
                false, false, false, null, null, null, false, -2097153, 15))) {}
        return unit;
    }
}
