package app.relay;

/**
 * A listener that relays to the screen that owns it.
 */
public class RelayCallback {
    public final Object owner;

    public RelayCallback(Object owner) {
        this.owner = owner;
    }
}
