// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package u0;

public class m_2 {
}
