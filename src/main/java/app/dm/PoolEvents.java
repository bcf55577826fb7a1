/*
 * Abstract base that keeps one value chosen by its constructor and declares what subclasses must
 * supply: transforming, parsing, validating and checking key messages, reporting the key class and
 * raw key, serializing to a widget node, and resetting.
 */
package app.dm;

import app.state.StateFactory;
import app.state.StatePolicies;
import app.types.TypeDescriptor;
import app.widget.WidgetNode;

import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class PoolEvents {
    public final Object value;

    public PoolEvents(Serializable serializable) {
        this.value = serializable;
    }

    /**
     * The boolean is ignored; only the descriptor is stored.
     */
    public PoolEvents(boolean z, TypeDescriptor descriptor) {
        this.value = descriptor;
    }

    /**
     * Kind 4 starts with an empty LinkedHashMap; every other kind gets a state holder initialised
     * to false under the default policy.
     */
    public PoolEvents(int i) {
        switch (i) {
            case 4:
                this.value = new LinkedHashMap();
                return;
            default:
                this.value = StateFactory.createState(Boolean.FALSE, StatePolicies.DEFAULT);
                return;
        }
    }

    public abstract com.google.crypto.tink.shaded.protobuf.a_2 transformKey(
            com.google.crypto.tink.shaded.protobuf.a_2 message);

    public abstract Object getKeyClass();

    public abstract Object getRawKey();

    /**
     * Subclasses report no annotations unless they override this; the default is an empty
     * immutable map.
     */
    public Map getAnnotations() {
        return Collections.emptyMap();
    }

    public abstract com.google.crypto.tink.shaded.protobuf.a_2 parseKey(com.google.crypto.tink.shaded.protobuf.i_2 bytes)
            throws com.google.crypto.tink.shaded.protobuf.D_2;

    public abstract void validateKey(Object obj);

    public abstract void serializeTo(WidgetNode node);

    public abstract void reset();

    public abstract void checkKey(com.google.crypto.tink.shaded.protobuf.a_2 message)
            throws GeneralSecurityException;
}
