package json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import jsontree.MemberMap;

/**
 * Read-only view of a parsed JSON object (Gson's JsonObject); members answers which keys it has.
 */
public class JsonObjectWrapper {
    public final MemberMap members;
    private final JsonObject object;

    public JsonObjectWrapper(JsonObject object) {
        this.object = object;
        this.members = new MemberMap(object);
    }

    public JsonValue get(String name) {
        JsonElement element = object.get(name);
        return element == null ? null : new JsonValue(element);
    }

    public JsonArrayWrapper getArray(String name) {
        return new JsonArrayWrapper(object.getAsJsonArray(name));
    }
}
