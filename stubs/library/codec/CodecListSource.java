// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package codec;

import android.media.MediaCodecInfo;

public interface CodecListSource {
    int getCodecCount();
    MediaCodecInfo getCodecInfoAt(int a);
    boolean secureDecodersExplicit();
    boolean isFeatureSupported(String a, String b, MediaCodecInfo.CodecCapabilities c);
    boolean isFeatureRequired(String a, MediaCodecInfo.CodecCapabilities b);
}
