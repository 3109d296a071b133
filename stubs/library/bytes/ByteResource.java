// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package bytes;

public class ByteResource implements resource.ResourceHandle {
    public ByteResource(byte[] a) {}
    public Object get() { return null; }
    public void recycle() {}
}
