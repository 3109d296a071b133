// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.measurement;

import java.util.Map;

public class ConfigStore {
    public Map configs;
    public Map evaluators;
}
