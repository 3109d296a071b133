// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package remote;

import org.json.JSONObject;

public class ConfigContainer {
    public JSONObject personalization;
    public JSONObject values;
}
