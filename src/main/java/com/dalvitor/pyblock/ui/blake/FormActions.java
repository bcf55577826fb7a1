package com.dalvitor.pyblock.ui.blake;

/**
 * FormStateAction kind 14's submit. Only that never-constructed kind names it, and nothing says what the
 * form submits: it does nothing.
 */
public final class FormActions {
    private FormActions() {
    }

    public static void handleSubmit(v0.U_2 first, v0.U_2 second, v0.U_2 third) {
    }
}
