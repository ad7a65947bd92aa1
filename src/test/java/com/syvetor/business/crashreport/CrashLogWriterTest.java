package com.syvetor.business.crashreport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdSwitch;

@RunWith(RobolectricTestRunner.class)
public class CrashLogWriterTest {

    @After
    public void tearDown() {
        AdSwitch.setDebug(false);
    }

    @Test
    public void serverResponsePassesThroughTheApiLog() throws Exception {
        AdSwitch.setDebug(true);
        JSONObject response = new JSONObject().put("", 600).put("result", "ok");
        CrashLogWriter.getInstance().logJsonIfSevere("http://127.0.0.1/api/x", "{}", response);
        CrashLogWriter.getInstance().logJsonDebug("http://127.0.0.1/api/x", "{}", response);
    }
}
