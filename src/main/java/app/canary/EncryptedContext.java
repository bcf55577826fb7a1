/*
 * Context wrapper that serves the SharedPreferences names in SpaceRegistry.redirectedNames from
 * the open space while one is open. Every other name, or any name while no space is open, falls
 * through to the normal platform prefs files.
 */
package app.canary;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import app.checks.NullChecks;

public final class EncryptedContext extends ContextWrapper {
    @Override
    public boolean deleteSharedPreferences(String name) {
        // A redirected name is not deleted as a file. Its space-backed prefs are emptied through a
        // PendingEditor marked cleared, and that commit's result is returned.
        if (name != null) {
            SpaceRegistry r = SpaceRegistry.INSTANCE;
            if (SpaceRegistry.isRedirected(name)) {
                PendingEditor editor = new PendingEditor(SpaceRegistry.getPrefs(name));
                editor.cleared = true;
                return editor.commit();
            }
        }
        return super.deleteSharedPreferences(name);
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        if (name != null) {
            SpaceRegistry r = SpaceRegistry.INSTANCE;
            // isRedirected is false while no space is open, so the same name reaches the real file
            // then.
            if (SpaceRegistry.isRedirected(name)) {
                return SpaceRegistry.getPrefs(name);
            }
        }
        SharedPreferences sharedPreferences = super.getSharedPreferences(name, mode);
        NullChecks.checkExpressionNotNull("getSharedPreferences(...)", sharedPreferences);
        return sharedPreferences;
    }

    public EncryptedContext(Context context) {
        super(context);
    }
}
