// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.measurement;

import android.database.sqlite.SQLiteDatabase;

public class MeasurementDatabase {
    public MeasurementEngine engine;
    public Object owner;
    public void checkWorker() {}
    public void checkOpen() {}
    public SQLiteDatabase getWritableDatabase() { return null; }
}
