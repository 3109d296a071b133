package callbacks;

import app.relay.RelayCallback;

import com.example.myapplication.CategorySelectionCallback;

/**
 * The category list's listener: the click and focus dispatchers select a category on its owner.
 */
public class ListenerDispatcher extends RelayCallback implements CategorySelectionCallback {
    public final int kind;

    public ListenerDispatcher(Object owner, int kind) {
        super(owner);
        this.kind = kind;
    }
}
