package app.kemsecret;

import org.bouncycastle.pqc.crypto.util.SecretWithEncapsulationImpl;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stands for Bouncy Castle's {@link SecretWithEncapsulationImpl} (R8 name), whose fields the files
 * read directly: {@link #secret} (sessionKey), {@link #encapsulation} (cipher_text) and
 * {@link #destroyed} (hasBeenDestroyed) are the library object's own, so its destroy() clears them.
 */
public final class Encapsulation {
    public final SecretWithEncapsulationImpl real;
    public final byte[] secret;
    public final byte[] encapsulation;
    public final AtomicBoolean destroyed;

    public Encapsulation(SecretWithEncapsulationImpl real) {
        this.real = real;
        this.secret = (byte[]) field(real, "sessionKey");
        this.encapsulation = (byte[]) field(real, "cipher_text");
        this.destroyed = (AtomicBoolean) field(real, "hasBeenDestroyed");
    }

    private static Object field(Object target, String name) {
        try {
            Field field = SecretWithEncapsulationImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
