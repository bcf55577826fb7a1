package x4;

import kotlinx.serialization.json.JsonNames;

/** Stands for kotlinx.serialization.json.JsonNames (names() are the alternative names). */
public interface u_2 extends JsonNames {
}
