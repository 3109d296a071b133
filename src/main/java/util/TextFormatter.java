package util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates an item layout for an adapter. One class for the names app.util.TextFormatter,
 * util.TextFormatter and format.TextFormatter that the adapters import.
 */
public final class TextFormatter {
    private TextFormatter() {}

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }
}
