// Stand-in for the JPush SDK's cn.jpush.android.api.CustomMessage (called members only).
package cn.jpush.android.api;

/** A custom (in-app) message pushed to the device: its text and its extras as JSON. */
public class CustomMessage {
    public String message;
    public String extra;
}
