// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package app.dispatch;

public interface Allocator extends RtpDataChannelFactory {
}
