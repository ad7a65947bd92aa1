/*
 * Callback contract for a start signal, string events and attaching a UserProfile callback.
 */
package unnamed;

public interface EventListener2 {
    String tag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    void onStart();

    void onEvent(String event);

    void setCallback(UserProfile callback);
}
