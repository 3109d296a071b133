// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package player;

public interface PlayerListener {
    default void onMetadataChanged(MetadataInfo a) {}
    default void onAttributesChanged(audio.OutputAttributes a) {}
    default void onFrameSizeChanged(video.FrameSize a) {}
    default void onCuesChanged(captions.CueGroupInfo a) {}
    default void onMetadataEntry(metadata.MetadataEntry a) {}
}
