// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package sheets;

public class SheetController {
    public void setState(int a) {}
}
