package s4;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Stands for kotlinx.serialization.KSerializer. The files' serializers implement it with the
 * short names of the descriptor, encoder and decoder; the real calls are bridged to them, so a
 * project serializer is a real KSerializer. {@link #of} gives a real serializer this name.
 */
public interface a_2 extends KSerializer<Object> {
    @Override
    u4.g_2 getDescriptor();

    void serialize(v4.d_2 encoder, Object value);

    Object deserialize(v4.c_2 decoder);

    @Override
    default void serialize(Encoder encoder, Object value) {
        serialize(v4.d_2.of(encoder), value);
    }

    @Override
    default Object deserialize(Decoder decoder) {
        return deserialize(v4.c_2.of(decoder));
    }

    /** The real serializer under this name (itself when it already is one). */
    static a_2 of(KSerializer<?> real) {
        return real == null || real instanceof a_2 ? (a_2) real : new Of(real);
    }

    /** A real serializer under this name and its other names: every call goes to it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    class Of implements a_2, s4.KSerializer, serial.KSerializer, serialization.KSerializer,
            serializers.Serializer, serial.TypeSerializer, serializer.ValueSerializer {
        public final KSerializer real;

        public Of(KSerializer<?> real) {
            this.real = real;
        }

        @Override
        public u4.g_2 getDescriptor() {
            return u4.g_2.of(real.getDescriptor());
        }

        @Override
        public void serialize(v4.d_2 encoder, Object value) {
            real.serialize(encoder, value);
        }

        @Override
        public Object deserialize(v4.c_2 decoder) {
            return real.deserialize(decoder);
        }

        /** The real encoder goes to the real serializer as it is. */
        @Override
        public void serialize(Encoder encoder, Object value) {
            real.serialize(encoder, value);
        }

        /** The real decoder goes to the real serializer as it is. */
        @Override
        public Object deserialize(Decoder decoder) {
            return real.deserialize(decoder);
        }

        @Override
        public String toString() {
            return real.toString();
        }
    }

    /**
     * A real library object (encoder, decoder, descriptor) seen through a name interface that
     * extends its real interface: the real members go to it, the short names run their bridges.
     */
    @SuppressWarnings("unchecked")
    static <T> T forward(Class<T> name, Object real, Class<?>... more) {
        Class<?>[] types = new Class<?>[more.length + 1];
        types[0] = name;
        System.arraycopy(more, 0, types, 1, more.length);
        InvocationHandler h = (proxy, m, args) -> {
            if (m.isDefault() && !m.getDeclaringClass().isInstance(real)) {
                return InvocationHandler.invokeDefault(proxy, m, args);
            }
            if (m.getDeclaringClass() == Object.class && m.getName().equals("equals")) {
                Object o = args[0];
                return real.equals(o instanceof Proxy && Proxy.getInvocationHandler(o) instanceof Held
                        ? ((Held) Proxy.getInvocationHandler(o)).real : o);
            }
            try {
                return m.invoke(real, args);
            } catch (java.lang.reflect.InvocationTargetException e) {
                throw e.getCause();
            }
        };
        return (T) Proxy.newProxyInstance(name.getClassLoader(), types, new Held(real, h));
    }

    /** The handler of {@link #forward}, which keeps the real object. */
    final class Held implements InvocationHandler {
        public final Object real;
        private final InvocationHandler h;

        Held(Object real, InvocationHandler h) {
            this.real = real;
            this.h = h;
        }

        @Override
        public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
            return h.invoke(proxy, m, args);
        }
    }
}
