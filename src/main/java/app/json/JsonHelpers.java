package app.json;

import kotlinx.serialization.json.JsonElementKt;

/**
 * Stands for kotlinx.serialization.json.JsonElementKt's contentOrNull on an element that may be a
 * primitive: extractName gives the primitive's content, null for no element, JSON null or another
 * kind.
 */
public final class JsonHelpers {
    private JsonHelpers() {}

    public static String extractName(x4.m_2 element) {
        return element instanceof x4.D_2 ? JsonElementKt.getContentOrNull(((x4.D_2) element).real) : null;
    }
}
