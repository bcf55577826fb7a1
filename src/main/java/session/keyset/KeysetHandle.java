package session.keyset;

import com.google.crypto.tink.KeysetManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * A handle to a managed keyset.
 *
 * <p>This keyset handle corresponds to the backing {@link SharedPreferences} returned by the given
 * {@link Context} and shared preferences configuration of keysetName and preferenceFileName.
 */
public final class KeysetHandle {

  public final KeysetManager keyset;

  /** Constructs a KeysetHandle from the given {@link HandshakeManager}. */
  public KeysetHandle(HandshakeManager builder) {
    // In this builder the clock field holds the Context.
    Context context = (Context) builder.clock;
    String keysetName = (String) builder.keysetName;
    String preferenceFileName = (String) builder.prefsName;

    if (keysetName == null) {
      throw new IllegalArgumentException("keysetName cannot be null");
    }

    Context appContext = context.getApplicationContext();
    SharedPreferences.Editor ignore = preferenceFileName == null
            ? PreferenceManager.getDefaultSharedPreferences(appContext).edit()
            : appContext.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE).edit();

    // Takes the keyset that open() stored just before constructing this handle, while it still
    // holds lock, so a concurrent open() cannot replace it in between.
    this.keyset = (KeysetManager) builder.keysetHandle;
  }

  /** Lock for preserving atomicity of read-modify-write operations on {@link SharedPreferences}. */
  public static final Object lock = new Object();
}
