package app.crypto;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/** The contact names known for peers (ContactEntry); only never-constructed kind 6 of app.dm.BorderStroke reads it. */
public final class ContactBook {
    private ContactBook() {
    }

    /** The files hold no store of these names: none are known. */
    public static List<ContactEntry> load(Context ctx) {
        return Collections.emptyList();
    }
}
