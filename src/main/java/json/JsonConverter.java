package json;

/**
 * Serializes an object to JSON (Gson), under the name CallbackAdapter uses.
 */
public class JsonConverter extends JsonMapper {
}
