/*
 * Click action that wraps the stored context, view model and name in a VibrateAction and passes
 * it, together with the context, to ChatTermsGate.checkTerms. The action is handed to the gate
 * rather than run here, and a() returns I3.B_2.a on both paths.
 */
package com.dalvitor.pyblock.ui.blake;

import android.content.Context;
import app.dm.ChatViewModel;

public final class LaunchDialogAction implements W3.a_2 {

    public final int variant;
    public final ChatTermsGate repository;
    public final Context context;
    public final ChatViewModel callback;
    public final String name;

    public LaunchDialogAction(
            ChatTermsGate chatTermsGate,
            Context context,
            ChatViewModel chatViewModel,
            String str,
            int i) {
        super();
        this.variant = i;
        this.repository = chatTermsGate;
        this.context = context;
        this.callback = chatViewModel;
        this.name = str;
    }

    @Override
    public final Object a() {
        I3.B_2 unit = I3.B_2.a;
        Context context = this.context;
        switch (this.variant) {
            // Variant 0 builds VibrateAction with flag 1, and every other variant value builds it
            // with flag 0, so the two numbers are swapped.
            case 0:
                VibrateAction vibrateAction =
                        new VibrateAction(
                                context, this.callback, this.name, 1);
                this.repository.checkTerms(context, vibrateAction);
                return unit;
            default:
                VibrateAction vibrateAction2 =
                        new VibrateAction(
                                context, this.callback, this.name, 0);
                this.repository.checkTerms(context, vibrateAction2);
                return unit;
        }
    }
}
