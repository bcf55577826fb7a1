/*
 * MaxReducer holding one text string; equals and hashCode use only text, so instances with the
 * same text compare equal.
 */
package app.media2;

import X3.j_2;

import Y4.ComposeHelpers;

public final class Done extends MaxReducer {
	public final String text;
	
	public Done(String transcription) {
		j_2.f("text", transcription);
		this.text = transcription;
	}
	
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Done)) {
			return false;
		}
		
		Done done = (Done) obj;
		return j_2.a(this.text, done.text);
	}
	
	public final int hashCode() {
		return this.text.hashCode();
	}
	
	public final String toString() {
		StringBuilder sb = new StringBuilder("Done(text=");
		// ComposeHelpers.appendWrapped finishes "Done(text=" with the text and a closing
		// parenthesis.
		return ComposeHelpers.appendWrapped(sb, this.text, ")");
	}
}
