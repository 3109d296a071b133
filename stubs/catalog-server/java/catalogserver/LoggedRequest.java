// Stand-in for the catalog servers: one request that CatalogServer received, as
// tests and runs read it back. Header names match in any case ("User-Agent" finds "User-agent").
package catalogserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class LoggedRequest {
    public final String method;
    /** Path and query as requested, e.g. "/tv.json" or "/paneltv/tv.json". */
    public final String path;
    public final Map<String, List<String>> headers;

    LoggedRequest(String method, String path, Map<String, ? extends List<String>> headers) {
        this.method = method;
        this.path = path;
        Map<String, List<String>> copy = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, ? extends List<String>> e : headers.entrySet()) {
            copy.put(e.getKey(), Collections.unmodifiableList(new ArrayList<>(e.getValue())));
        }
        this.headers = Collections.unmodifiableMap(copy);
    }

    @Override
    public String toString() {
        return method + " " + path + " " + headers;
    }
}
