package json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only view of a parsed JSON array (Gson's tree) as the catalog parser walks it.
 */
public class JsonArrayWrapper {
    public final List<JsonValue> elements = new ArrayList<>();

    public JsonArrayWrapper(JsonArray array) {
        for (JsonElement element : array) elements.add(new JsonValue(element));
    }

    public JsonValue get(int index) {
        return elements.get(index);
    }
}
