package json;

import java.util.List;

/** Stands for kotlinx.serialization.json.JsonArray made from a list of elements (an x4.e). */
public final class JsonList extends x4.e {
    public JsonList(List<?> content) {
        super(content);
    }
}
