// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package A1;

public class X_UserInfo {
}
