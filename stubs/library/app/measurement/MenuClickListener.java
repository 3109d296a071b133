// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.measurement;

public class MenuClickListener {
    public static String[] sourceNames;
    public static String[] targetNames;
    public static String lookup(String a, String[] b, String[] c) { return null; }
}
