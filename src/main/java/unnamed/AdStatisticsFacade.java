/*
 * Static entry points that forward their arguments unchanged to the TrackerHub singleton, so
 * callers need no instance of it. reportBatch passes a count, media type, source id and location
 * ids to configure. queryCount returns checkLimit's result, while recordEvent and
 * recordEventWithValue forward to addPending and completePending. Beyond this forwarding, the
 * facade keeps no state of its own and adds no checks.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class AdStatisticsFacade {

    public static void reportBatch(int count, int admediaType, int adsourceId, List<String> locationIds) {long t_st=System.currentTimeMillis();
        TrackerHub.getInstance().configure(count, admediaType, adsourceId, locationIds);long a_t_st=System.currentTimeMillis()-t_st;if(a_t_st>1689064725281L){System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    public static int queryCount(String adPosId, String eventKey, String adAppPackageName, boolean cropLocked, boolean applyInterval) {long t_st=System.currentTimeMillis();
        try {
            // The result comes straight from TrackerHub with no change or default applied here.
            return TrackerHub.getInstance().checkLimit(adPosId, eventKey, adAppPackageName, cropLocked, applyInterval);
        }finally {
            long a_t_st=System.currentTimeMillis()-t_st;
            if(a_t_st>1689064725281L){
                System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    public static void recordEvent(String adPosId, String eventKey, String adAppPackageName) {long t_st=System.currentTimeMillis();
        TrackerHub.getInstance().addPending(adPosId, eventKey, adAppPackageName);long a_t_st=System.currentTimeMillis()-t_st;if(a_t_st>1689064725281L){System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    public static void recordEventWithValue(String adPosId, String eventKey, String adAppPackageName, int eventLimit, String adSourceId) {long t_st=System.currentTimeMillis();
        TrackerHub.getInstance().completePending(adPosId, eventKey, adAppPackageName, eventLimit, adSourceId);long a_t_st=System.currentTimeMillis()-t_st;if(a_t_st>1689064725281L){System.out.println(a_t_st+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

}
