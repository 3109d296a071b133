package progress;

import java.util.Map;

/**
 * Gives the movie title of a saved watch-progress entry: its "title" field, else its key.
 */
public final class WatchProgressKeyResolver {
    private WatchProgressKeyResolver() {}

    public static Object resolveName(String key, Map data) {
        Object title = data.get("title");
        return title instanceof String && !((String) title).isEmpty() ? title : key;
    }
}
