package support;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;

import kotlin.jvm.functions.Function0;
import okhttp3.TlsVersion;

/**
 * Two library functions merged under one R8 name: rememberSaveable (compose runtime-saveable,
 * $default form without the key, which the mask marks as defaulted) and OkHttp's
 * TlsVersion.forJavaName.
 */
public final class Factories {
    private Factories() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object rememberSaveable(Object[] inputs, Object saver, Function0 init, Composer composer, int changed, int defaults) {
        return RememberSaveableKt.<Object>rememberSaveable(inputs, (Saver<Object, ?>) saver, null, (Function0<Object>) init, composer, changed, defaults);
    }

    public static TlsVersion tlsVersionForJavaName(String javaName) {
        return TlsVersion.Companion.forJavaName(javaName);
    }
}
