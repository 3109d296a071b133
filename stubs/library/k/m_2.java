// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package k;

public class m_2 {
}
