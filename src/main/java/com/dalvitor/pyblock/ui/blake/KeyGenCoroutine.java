package com.dalvitor.pyblock.ui.blake;

/**
 * The contact form's save (KeyGenSpecHelper kind 1, run by RunTaskCoroutine once the gate passes):
 * the label and value saved as a contact (app.vault.ContactStore), the form cleared and closed.
 */
public final class KeyGenCoroutine implements W3.a_2 {
    public final int kind;
    public final v0.U_2 label;
    public final v0.U_2 value;
    public final v0.U_2 visible;

    public KeyGenCoroutine(int kind, v0.U_2 label, v0.U_2 value, v0.U_2 visible) {
        this.kind = kind;
        this.label = label;
        this.value = value;
        this.visible = visible;
    }

    @Override
    public Object a() {
        app.vault.ContactStore.INSTANCE.save((String) this.label.getValue(), (String) this.value.getValue());
        this.label.setValue("");
        this.value.setValue("");
        this.visible.setValue(Boolean.FALSE);
        return I3.B_2.a;
    }
}
