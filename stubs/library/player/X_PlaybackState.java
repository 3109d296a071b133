// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package player;

public class X_PlaybackState {
    public MetadataInfo metadata;
}
