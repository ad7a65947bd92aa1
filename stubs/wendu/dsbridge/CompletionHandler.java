// Stand-in for DSBridge-Android 2.x (wendu.dsbridge.CompletionHandler), not served by any registry.
// The 2.x interface is not generic: the app implements it raw with String values.
package wendu.dsbridge;

public interface CompletionHandler {
    void complete(String retValue);

    void complete();

    void setProgressData(String value);
}
