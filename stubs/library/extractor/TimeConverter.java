// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package extractor;

public interface TimeConverter {
    long toTargetTime(long a);
}
