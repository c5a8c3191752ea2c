/*
 * A one-method callback through which game code sends a named action string.
 */
package app.game;

/**
 * Receives platform actions by name, such as "torchOn" or "showBanner".
 */
public interface StringCallback {

    void onResult(String s);

}
