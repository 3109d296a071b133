// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package transcode;

public interface Transcoder {
    resource.ResourceHandle transcode(resource.ResourceHandle a, options.OptionSet b);
}
