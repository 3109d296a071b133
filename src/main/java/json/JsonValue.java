package json;

import com.google.gson.JsonElement;

/**
 * One element of a parsed JSON tree (Gson's JsonElement).
 */
public class JsonValue {
    private final JsonElement element;

    public JsonValue(JsonElement element) {
        this.element = element;
    }

    public JsonObjectWrapper asObject() {
        return new JsonObjectWrapper(element.getAsJsonObject());
    }

    public String asString() {
        return element.getAsString();
    }
}
