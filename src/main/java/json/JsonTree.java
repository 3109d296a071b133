package json;

import com.google.gson.JsonObject;

/**
 * A JSON object built property by property (Gson's JsonObject); toString gives its JSON text.
 */
public class JsonTree {
    private final JsonObject object = new JsonObject();

    public void addProperty(String name, String value) {
        object.addProperty(name, value);
    }

    @Override
    public String toString() {
        return object.toString();
    }
}
