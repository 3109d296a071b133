// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package contentinfo;

public class ViewContent {
    public static Object performReceiveContent(widget.ContentEditText a, ContentPayload b) { return null; }
}
