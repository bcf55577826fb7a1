package x4;

import kotlinx.serialization.json.JsonObjectBuilder;

/** Stands for kotlinx.serialization.json.JsonObjectBuilder: b(key, element) is put, a() build. */
public final class z_2 {
    public final JsonObjectBuilder real = new JsonObjectBuilder();

    public final m_2 b(String key, m_2 element) {
        return m_2.of(real.put(key, m_2.real(element)));
    }

    public final y_2 a() {
        return new y_2(real.build());
    }
}
