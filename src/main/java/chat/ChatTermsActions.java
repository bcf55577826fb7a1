package chat;

import android.content.SharedPreferences;

import app.dm.ChatViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import state.StateHolder;

/**
 * The action ActionTask2 kind 0 hands ChatTermsGate.checkTerms. Only that never-constructed kind names it,
 * and nothing says what runs once the terms are accepted: it does nothing.
 */
public final class ChatTermsActions implements Function0 {
    public final ChatViewModel viewModel;
    public final SharedPreferences preferences;
    public final StateHolder first;
    public final StateHolder second;
    public final StateHolder third;
    public final StateHolder fourth;
    public final int kind;

    public ChatTermsActions(ChatViewModel viewModel, SharedPreferences preferences, StateHolder first, StateHolder second,
            StateHolder third, StateHolder fourth, int kind) {
        this.viewModel = viewModel;
        this.preferences = preferences;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
