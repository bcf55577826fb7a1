package m2;

import android.content.SharedPreferences;

import java.util.Set;

/** Stands for security-crypto's EncryptedSharedPreferences.Editor (R8 name): every call hands on to the real editor. */
public final class a_2 implements SharedPreferences.Editor {
    public final SharedPreferences.Editor real;

    public a_2(SharedPreferences.Editor real) {
        this.real = real;
    }

    @Override
    public a_2 putString(String key, String value) {
        real.putString(key, value);
        return this;
    }

    @Override
    public a_2 putStringSet(String key, Set<String> values) {
        real.putStringSet(key, values);
        return this;
    }

    @Override
    public a_2 putInt(String key, int value) {
        real.putInt(key, value);
        return this;
    }

    @Override
    public a_2 putLong(String key, long value) {
        real.putLong(key, value);
        return this;
    }

    @Override
    public a_2 putFloat(String key, float value) {
        real.putFloat(key, value);
        return this;
    }

    @Override
    public a_2 putBoolean(String key, boolean value) {
        real.putBoolean(key, value);
        return this;
    }

    @Override
    public a_2 remove(String key) {
        real.remove(key);
        return this;
    }

    @Override
    public a_2 clear() {
        real.clear();
        return this;
    }

    @Override
    public boolean commit() {
        return real.commit();
    }

    @Override
    public void apply() {
        real.apply();
    }
}
