/*
 * Adapts SharedPreferences to TextNormalizer: normalize reads a stored string and sameText writes
 * or removes one, each turning a thrown error into null or false.
 */
package com.dalvitor.pyblock.data.mesh;

import android.content.SharedPreferences;

import checks.NullChecks;
import core.Failure;
import results.ResultUtils;

public final class SharedPrefsStore implements TextNormalizer {
    public final SharedPreferences prefs;

    public SharedPrefsStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public final String normalize(String name) {
        Object result;
        NullChecks.checkParameterNotNull("name", name);
        // Null when no value is stored under name or when the read throws.
        try {
            result = this.prefs.getString(name, null);
        } catch (Throwable th) {
            result = ResultUtils.toFailure(th);
        }
        if (result instanceof Failure) {
            return null;
        }
        return (String) result;
    }

    @Override
    public final boolean sameText(String name, String text) {
        Object result;
        NullChecks.checkParameterNotNull("name", name);
        SharedPreferences sharedPreferences = this.prefs;
        try {
            // A null text removes the key; the result is whether commit() succeeded, and false if
            // anything throws.
            result = Boolean.valueOf((text == null ? sharedPreferences.edit().remove(name) : sharedPreferences.edit().putString(name, text)).commit());
        } catch (Throwable th) {
            result = ResultUtils.toFailure(th);
        }
        return ((Boolean) (result instanceof Failure ? Boolean.FALSE : result)).booleanValue();
    }
}
