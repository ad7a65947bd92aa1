/*
 * Tests how AdWorker loads across the sources listed in a position config served by AdTestServer.
 * setUp's handler returns null for any non-POST request, so those requests get the config built
 * from the sources added so far. POST requests are treated as bid requests: the placement is read
 * from imp[0].placementid and answered with a seatbid at the price in bids, or with nbr when bids
 * has none. Sources must be added before load because the config is built from the current list on
 * every request.
 */
package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {
    private AdTestServer server;
    /** what the server bids for each Sigmob placement; none: no bid */
    private final Map<String, String> bids = new HashMap<>();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // start also points NetConfig at this server and marks privacy as agreed, so a later load
        // can fetch the config.
        server = AdTestServer.start(exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                return null;
            }
            // The \A delimiter makes the Scanner return the whole body as one token.
            JSONObject request = JSON.parseObject(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            String placement = request.getJSONArray("imp").getJSONObject(0).getString("placementid");
            JSONObject response = new JSONObject();
            response.put("id", placement);
            String price = bids.get(placement);
            // A placement with no entry in bids gets a response without seatbid.
            if (price != null) {
                JSONObject bid = new JSONObject();
                bid.put("price", price);
                bid.put("nurl", "http://127.0.0.1/win");
                bid.put("lurl", "http://127.0.0.1/loss");
                JSONObject seat = new JSONObject();
                seat.put("bid", new JSONArray(Arrays.asList(bid)));
                response.put("seatbid", new JSONArray(Arrays.asList(seat)));
            } else {
                response.put("nbr", "204");
            }
            return response.toJSONString().getBytes(StandardCharsets.UTF_8);
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void addSource(String source, String placement, boolean bidding) {
        // Every source here is added with ad type 2.
        server.addSource(source, placement, 2, bidding);
    }

    private AdWorker load(String position) {
        // Null params: no banner container or other load options.
        return AdTestServer.load(RuntimeEnvironment.getApplication(), position, null, events);
    }

    @Test
    public void sigmobRewardVideoLoadsAndShowsThroughToTheReward() {
        addSource("SigmobSource", "reward-1", false);
        AdWorker worker = load("position-1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        worker.show(activity);

        // One load and one show produce the whole sequence in order, ending with closed.
        assertEquals(Arrays.asList("loaded", "shown", "videoFinish", "reward", "rewardFinish", "closed"), events);
    }

    @Test
    public void aSourceThatFailsFallsToTheNext() {
        // the first source bids but gets no bid back
        addSource("SigmobSource", "no-bid", true);
        // The second source does not bid, so it loads without asking the bid server.
        addSource("SigmobSource", "reward-2", false);
        AdWorker worker = load("position-2");

        assertEquals(Arrays.asList("loaded"), events);
        // The loaded loader's position id is the placement of the source that won, here the second
        // source.
        assertEquals("reward-2", worker.getLoadedAdLoader().getPositionId());
    }

    @Test
    public void theHigherBidWins() {
        // Prices are sent as strings.
        bids.put("high", "30");
        bids.put("low", "12");
        // The low bidder is added first, so the high one wins on price rather than on list order.
        addSource("SigmobSource", "low", true);
        addSource("SigmobSource", "high", true);
        AdWorker worker = load("position-3");

        assertEquals("high", worker.getLoadedAdLoader().getPositionId());
        assertTrue(events.contains("loaded"));
    }
}
