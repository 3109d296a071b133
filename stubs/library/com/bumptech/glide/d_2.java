// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package com.bumptech.glide;

import java.util.HashMap;

public class d_2 {
    public static HashMap i(Object a) { return null; }
    public static app.database.snapshot.DataNode H(app.database.snapshot.DataNode a, app.database.core.ValueProvider b, HashMap c) { return null; }
    public static nodes.Node H(nodes.Node a, database.DeferredValueProvider b, HashMap c) { return null; }
    public static database.CompoundWrite G(database.CompoundWrite a, database.SyncTree b, database.Path c, HashMap d) { return null; }
}
