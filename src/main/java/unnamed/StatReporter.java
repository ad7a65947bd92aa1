package unnamed;

import org.json.JSONObject;

/**
 * Takes statistics events and sends what it holds on flush.
 */
public interface StatReporter {
    void report(String event, JSONObject content);

    void flush();
}
