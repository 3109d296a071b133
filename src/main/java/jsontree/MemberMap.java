package jsontree;

import com.google.gson.JsonObject;

/**
 * The key set of a parsed JSON object (Gson's JsonObject).
 */
public class MemberMap {
    private final JsonObject object;

    public MemberMap(JsonObject object) {
        this.object = object;
    }

    public boolean containsKey(Object key) {
        return key instanceof String && object.has((String) key);
    }
}
