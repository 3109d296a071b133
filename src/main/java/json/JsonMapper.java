package json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

/**
 * The app's JSON mapper; the work is Gson's. parse(text, JsonArrayWrapper.class) gives the tree
 * view that the catalog parser walks.
 */
public class JsonMapper {
    private final Gson gson = new Gson();

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public Object parse(String json, Class<?> type) {
        if (type == JsonArrayWrapper.class) {
            JsonElement tree = JsonParser.parseString(json);
            return tree.isJsonArray() ? new JsonArrayWrapper(tree.getAsJsonArray()) : null;
        }
        return gson.fromJson(json, type);
    }
}
