// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package extract;

public class StreamInput {
    public StreamInput(app.dispatch.RtpDataChannel a, long b, long c) {}
}
