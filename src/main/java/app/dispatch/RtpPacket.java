/*
 * Holds one RTP packet's header fields and payload as final public fields, all copied from a
 * builder in the constructor. Equality and hashing use the payload type, sequence number, marker,
 * timestamp and SSRC but not the payload bytes, so two packets with the same header compare equal
 * whatever they carry.
 */
package app.dispatch;

import util.PlatformHelper;

import java.util.Locale;

/**
 * An RTP packet.
 */
public final class RtpPacket {

    /**
     * Shared zero-length array, so code that needs an empty payload does not have to allocate one.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];

    public final boolean marker;
    public final byte payloadType;
    public final int sequenceNumber;
    public final long timestamp;
    public final int ssrc;
    public final byte[] payloadData;

    public RtpPacket(RtpPacketBuilder builder) {
        this.marker = builder.marker;
        this.payloadType = builder.payloadType;
        this.sequenceNumber = builder.sequenceNumber;
        this.timestamp = builder.timestamp;
        this.ssrc = builder.ssrc;
        // The builder's array reference is stored as is; later writes to that array show through
        // this packet.
        this.payloadData = builder.payloadData;
    }

    /**
     * Passes i + 1, not i, on to the helper.
     */
    public static int nextPowerOfTwo(int i) {
        return com.bumptech.glide.c_2.k(i + 1);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || RtpPacket.class != obj.getClass()) {
            return false;
        }

        RtpPacket other = (RtpPacket) obj;
        return payloadType == other.payloadType &&
                sequenceNumber == other.sequenceNumber &&
                marker == other.marker &&
                timestamp == other.timestamp &&
                ssrc == other.ssrc;
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + payloadType;
        result = 31 * result + sequenceNumber;
        result = 31 * result + (marker ? 1 : 0);
        // The timestamp is folded into an int by XOR-ing its high and low 32 bits, so both halves
        // affect the hash.
        return (31 * result + (int) (timestamp ^ (timestamp >>> 32))) * 31 + ssrc;
    }

    @Override
    public String toString() {
        int apiLevel = PlatformHelper.apiLevel;
        return String.format(
                Locale.US,
                "RtpPacket(payloadType=%d, seq=%d, timestamp=%d, ssrc=%x, marker=%b)",
                payloadType,
                sequenceNumber,
                timestamp,
                ssrc,
                marker);
    }

}
