// Stand-in for a library internal that the merged dispatcher code names; compile-only.
package com.google.android.material.datepicker;

public class CalendarFragment {
    public void toggleSelector() {}
}
