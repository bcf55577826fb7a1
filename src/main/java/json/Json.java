package json;

/** Stands for kotlinx.serialization.json.Json, as app.json.Json does (every x4.r_2 is one). */
public interface Json extends app.json.Json {
}
