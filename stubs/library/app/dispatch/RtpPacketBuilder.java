// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.dispatch;

public class RtpPacketBuilder {
    public boolean marker;
    public byte payloadType;
    public int sequenceNumber;
    public long timestamp;
    public int ssrc;
    public byte[] payloadData;
}
