/*
 * Maps the JSON field names of a bid response onto readable Java names through fastjson
 * annotations. A response holds seats, and each seat holds a list of bids.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 服务端竞价的应答（OpenRTB 的字段名，和 {@link BidRequest2} 一致）
 */
public class BidResponse {
    @JSONField(name = "id")
    public String requestId;
    /** 不出价的原因 */
    @JSONField(name = "nbr")
    public String errorCode;
    @JSONField(name = "seatbid")
    public List<BidSeat> seats;

    public static class BidSeat {
        @JSONField(name = "bid")
        public List<BidItem> bids;

        public static class BidItem {
            /**
             * The price is kept as the raw string from the response.
             */
            @JSONField(name = "price")
            public String price;
            @JSONField(name = "nurl")
            public String winNoticeUrl;
            @JSONField(name = "lurl")
            public String lossNoticeUrl;
        }
    }
}
