package actions;

import app.mnemonic.MnemonicEncoder;

import java.security.SecureRandom;

/** The seed export's Generate: a password of random words from the word list, typed into both fields and shown. */
public final class BlakeBtcPermutationAction implements W3.a_2 {
    public final MnemonicEncoder encoder;
    public final v0.U_2 passwordState;
    public final v0.U_2 confirmState;
    public final v0.U_2 showPasswordState;
    public final v0.U_2 statusState;
    public final int kind;

    public BlakeBtcPermutationAction(MnemonicEncoder encoder, v0.U_2 passwordState, v0.U_2 confirmState,
            v0.U_2 showPasswordState, v0.U_2 statusState, int kind) {
        this.encoder = encoder;
        this.passwordState = passwordState;
        this.confirmState = confirmState;
        this.showPasswordState = showPasswordState;
        this.statusState = statusState;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        SecureRandom random = new SecureRandom();
        java.util.List<?> words = this.encoder.wordList;
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            if (i > 0) password.append(' ');
            password.append(words.get(random.nextInt(words.size())));
        }
        this.passwordState.setValue(password.toString());
        this.confirmState.setValue(password.toString());
        this.showPasswordState.setValue(Boolean.TRUE);
        this.statusState.setValue(null);
        return I3.B_2.a;
    }
}
