package app.anim.callback;

/**
 * A callback that takes no arguments and returns nothing.
 */
public interface Callback {

    /**
     * Invoked with no input; any outcome must be handled inside.
     */
    void run();
}
