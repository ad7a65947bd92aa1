package unnamed;

import org.json.JSONObject;

/**
 * Sends one batch of statistics.
 */
public interface StatSettings {
    void send(JSONObject payload);
}
