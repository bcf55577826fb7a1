/*
 * Consumer that hands an Android translation result, a TranslationResponse or a Translator
 * depending on kind, to a waiting continuation.
 */
package app.media2;

import android.view.translation.TranslationResponse;
import android.view.translation.Translator;

import X3.j_2;

import i4.k_2;

import java.util.function.Consumer;

public final class TranslationCallback implements Consumer {
	public final int kind; // 0 resumes with a TranslationResponse, else with a Translator
	public final k_2 continuation;
	
	public TranslationCallback(k_2 cancellableContinuation, int i) {
		this.kind = i;
		this.continuation = cancellableContinuation;
	}
	
	@Override
	public void accept(Object response) {
		switch (this.kind) {
			case 0:
				TranslationResponse translationResponse = (TranslationResponse) response;
				j_2.f("r", translationResponse);
				k_2 cancellableContinuation = this.continuation;
				// Resumes only when v() returns true, so a result that arrives otherwise is
				// dropped.
				if (cancellableContinuation.v()) {
					cancellableContinuation.resumeWith(translationResponse);
				}
				break;
			default:
				// Any nonzero kind takes this branch; an argument of another type fails the cast
				// with ClassCastException.
				Translator translator = (Translator) response;
				k_2 cancellableContinuation2 = this.continuation;
				if (cancellableContinuation2.v()) {
					cancellableContinuation2.resumeWith(translator);
				}
				break;
		}
	}
}
