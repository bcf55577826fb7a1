package app.util2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import org.bouncycastle.crypto.digests.RIPEMD160Digest;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.text.CharsKt;
import kotlin.text.HexExtensionsKt;

/**
 * A class that R8 merged from a base of the app's result and target classes (GenericPush, NoOpPush,
 * MessagePush, RelaySubscriber, UriTarget, PubkeyUri extend it) and library static facades:
 * kotlin.collections CollectionsKt (listOf, singletonListOf, arrayListOf, getIndices and the
 * overflow throws), LazyKt (newInitializer, lazyOf, lazy; the values come as I3.p_2),
 * CoroutineContext.plus (plusContext), kotlin.text (isSpaceLike is isWhitespace, hexToBytes is
 * hexToByteArray, null when the text is not hex) and the replace-group outline around
 * stringResource (stringInGroup); and the app's helpers beside them: hash160 (RIPEMD-160 over an
 * already SHA-256'd script, as IxderexBroadcaster builds P2PKH and P2SH scripts), the picked-image
 * readers (decodeSampledBitmap, readUriBytes) and the dialogs' secure-window effect
 * (ComposeAndroidView, the same composable as Z3.a_2.a).
 */
public class CommonUtils {
    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static List singletonListOf(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static ArrayList arrayListOf(Object[] elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    public static c4.IntRange getIndices(java.util.Collection collection) {
        return Z3.a_2.u(collection);
    }

    public static void throwCountOverflow() {
        CollectionsKt.throwCountOverflow();
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    public static I3.p_2 newInitializer(Function0 initializer) {
        return new I3.p_2.Of(LazyKt.lazy(initializer));
    }

    public static I3.p_2 lazyOf(Function0 initializer) {
        return new I3.p_2.Of(LazyKt.lazy(initializer));
    }

    public static I3.p_2 lazy(Function0 initializer) {
        return new I3.p_2.Of(LazyKt.lazy(initializer));
    }

    public static CoroutineContext plusContext(CoroutineContext context, CoroutineContext other) {
        return context.plus(other);
    }

    public static boolean isSpaceLike(char c) {
        return CharsKt.isWhitespace(c);
    }

    /**
     * The Web Push keys WebPushKeyStore.keyHolder names (first the preferences, second the
     * instance), as the UnifiedPush connector stores them (URL-safe base64: the auth secret, the
     * X.509 public key, the PKCS#8 private key): auth secret first, key pair second; null when
     * any is missing or unreadable.
     */
    public static app.util5.TaggedHolder getOrNullWebPushKeys(app.util5.TaggedHolder holder) {
        android.content.SharedPreferences prefs = (android.content.SharedPreferences) holder.first;
        String instance = (String) holder.second;
        String auth = prefs.getString(instance + "/unifiedpush.webpush.auth", null);
        String pub = prefs.getString(instance + "/unifiedpush.webpush.pubkey", null);
        String priv = prefs.getString(instance + "/unifiedpush.webpush.privkey", null);
        if (auth == null || pub == null || priv == null) return null;
        try {
            java.util.Base64.Decoder b64 = java.util.Base64.getUrlDecoder();
            java.security.KeyFactory kf = java.security.KeyFactory.getInstance("EC");
            java.security.KeyPair pair = new java.security.KeyPair(
                    kf.generatePublic(new java.security.spec.X509EncodedKeySpec(b64.decode(pub))),
                    kf.generatePrivate(new java.security.spec.PKCS8EncodedKeySpec(b64.decode(priv))));
            return new app.util5.TaggedHolder(b64.decode(auth), pair);
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The text a failed norravio hub call shows: the failure's own text when the call failed with
     * one (a DecodeException), else that the wallet service is not available.
     */
    public static app.norravio.LzText mapExceptionToMessage(Exception e, String method) {
        if (e instanceof app.norravio.DecodeException) {
            return ((app.norravio.DecodeException) e).reason.toMessage();
        }
        return app.norravio.SimpleFailure.unavailable.toMessage();
    }

    public static byte[] hexToBytes(String hex) {
        try {
            return HexExtensionsKt.hexToByteArray(hex, kotlin.text.HexFormat.Companion.getDefault());
        } catch (IllegalArgumentException notHex) {
            return null;
        }
    }

    public static String appendToString(StringBuilder builder, Object value, String suffix) {
        return A.n_2.o(builder, value, suffix);
    }

    /** The string resource inside a replace group with the given key. */
    public static String stringInGroup(Composer composer, int key, int id, Composer same, boolean unused) {
        composer.startReplaceGroup(key);
        String value = StringResources_androidKt.stringResource(id, composer, 0);
        composer.endReplaceGroup();
        return value;
    }

    /** RIPEMD-160 of data: the second half of HASH160, the caller having taken the SHA-256. */
    public static byte[] hash160(byte[] data) {
        RIPEMD160Digest digest = new RIPEMD160Digest();
        digest.update(data, 0, data.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return out;
    }

    /**
     * The picked image at uri, decoded at the largest power-of-two sampling that keeps its longer
     * side at 2048 px or more; null when it can't be opened or decoded.
     */
    public static Bitmap decodeSampledBitmap(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream stream = resolver.openInputStream(uri)) {
                if (stream == null) {
                    return null;
                }
                BitmapFactory.decodeStream(stream, null, bounds);
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }
            int longer = Math.max(bounds.outWidth, bounds.outHeight);
            int sampleSize = 1;
            while (longer / (sampleSize * 2) >= 2048) {
                sampleSize *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            try (InputStream stream = resolver.openInputStream(uri)) {
                return stream == null ? null : BitmapFactory.decodeStream(stream, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * A picked image for sending as it is: a GIF (the one kind that is uploaded unchanged) gives its
     * bytes as RawBytes, or Sentinel.SECONDARY when it is larger than maxBytes; any other image
     * gives Sentinel.PRIMARY, which the caller re-encodes as JPEG (as it does when the GIF can't be
     * read).
     */
    public static Object readUriBytes(Context context, Uri uri, int maxBytes) {
        ContentResolver resolver = context.getContentResolver();
        if (!"image/gif".equals(resolver.getType(uri))) {
            return app.payment.Sentinel.PRIMARY;
        }
        try (InputStream stream = resolver.openInputStream(uri)) {
            if (stream == null) {
                return app.payment.Sentinel.PRIMARY;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                if (out.size() > maxBytes) {
                    return app.payment.Sentinel.SECONDARY;
                }
            }
            return new app.payment.RawBytes(out.toByteArray());
        } catch (IOException e) {
            return app.payment.Sentinel.PRIMARY;
        }
    }

    /** The dialogs' secure-window effect; the same composable as Z3.a_2.a. */
    public static void ComposeAndroidView(int changed, Composer composer) {
        Z3.a_2.a(changed, composer);
    }

    /** The peer target's node key (PubkeyUri and UriTarget, the open-channel targets, override it). */
    public String getPubkey() {
        return null;
    }
}
