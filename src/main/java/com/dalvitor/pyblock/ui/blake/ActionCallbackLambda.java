/*
 * A one-argument callback that turns its argument into a task and hands that task, with the stored
 * context, to the terms gate's checkTerms. The variant fixed at construction picks the task: 0
 * expects a RecordingResult and builds a UiAction from it plus the stored states, model and
 * context. Any other variant expects a String and builds a BlakeActionTask. Both branches return
 * the same constant I3.B_2.a.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;

import app.actions.UiAction;
import app.dm.ChatViewModel;
import app.dm.NostrEvent;
import app.media2.RecordingResult;

public final class ActionCallbackLambda implements W3.c_2 {

    /**
     * Only 0 selects the recording branch in g; every other value, not just 1, takes the string
     * branch.
     */
    public final int variant;

    public final ChatTermsGate termsGate;

    public final Context context;

    public final v0.U_2 flagState;

    public final v0.U_2 eventState;

    public final ChatViewModel viewModel;

    public ActionCallbackLambda(ChatTermsGate termsGate, Context context, v0.U_2 flagState, v0.U_2 eventState, ChatViewModel viewModel, int variant) {
        this.variant = variant;
        this.termsGate = termsGate;
        this.context = context;
        this.flagState = flagState;
        this.eventState = eventState;
        this.viewModel = viewModel;
    }

    @Override
    public final Object g(Object argument) {
        switch (this.variant) {
            case 0:
                {
                    RecordingResult take = (RecordingResult) argument;
                    v0.U_2 flag = this.flagState;
                    v0.U_2 event = this.eventState;
                    ChatViewModel model = this.viewModel;
                    Context context = this.context;
                    UiAction action = new UiAction(take, flag, event, model, context);
                    this.termsGate.checkTerms(context, action);
                    return I3.B_2.a;
                }
            default:
                {
                    String code = (String) argument;
                    // The flag and event are read when the callback fires, not when it is built,
                    // so the task gets the values current at that moment. The flag must hold a
                    // non-null Boolean or the unboxing throws.
                    boolean enabled = (Boolean) this.flagState.getValue();
                    v0.U_2 event = this.eventState;
                    NostrEvent value = (NostrEvent) event.getValue();
                    ChatViewModel model = this.viewModel;
                    // The task receives both the event snapshot and the event state itself.
                    BlakeActionTask fetcher = new BlakeActionTask(model, code, value, enabled, event);
                    Context context = this.context;
                    this.termsGate.checkTerms(context, fetcher);
                    return I3.B_2.a;
                }
        }
    }
}
