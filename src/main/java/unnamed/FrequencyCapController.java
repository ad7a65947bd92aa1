/*
 * Decides whether an ad request for a position should get decision code 5 instead of 0, based on
 * which positions were recorded today. configure supplies a percentage and the allowed position
 * tags. onRecordChanged adds or removes a position in shownKeys, depending on the cache status and
 * operation. decideShow then returns 5 at the configured rate for positions already in that set.
 * Both methods call resetIfNewDay first, so the set only holds entries from the current day of the
 * month. configure must run first, because both methods return early until the allowed-key list is
 * non-empty.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class FrequencyCapController implements CapPolicy {

    /**
     * The literal 20001 is equal to the hex status 0x4e21 that onRecordChanged tests for.
     */
    private final int adType = 20001;
    private final String expectedTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * This is a percentage threshold checked against nextInt(100): 0 never gives 5 and 100 or more
     * always gives 5.
     */
    private int sampleRate;
    private List<String> allowedKeys;
    /**
     * -1 means no day has been recorded yet, so the first resetIfNewDay call only stores the day
     * and clears nothing.
     */
    private int lastDay = -1;
    /**
     * Holds the position tags returned by keyOf. It is filled and emptied only through
     * onRecordChanged and cleared on a day change.
     */
    private Set<String> shownKeys = new HashSet<>();

    // whether any allowed keys have been configured
    private boolean hasAllowedKeys = false;

    /**
     * The list is stored by reference, not copied, so later changes to adKeys also change which
     * positions pass the check in decideShow.
     */
    public void configure(int rate, List<String> adKeys) {
        long startTime = System.currentTimeMillis();
        this.sampleRate = rate;
        this.allowedKeys = adKeys;
        // A null list and an empty list both turn the policy off, and both decision methods then
        // return at once.
        this.hasAllowedKeys = (adKeys != null && adKeys.size() > 0);

        String adKeysString = adKeys != null ? adKeys.toString() : StringDecoder.decode(new byte[]{}, new byte[]{});
        TrackerHub.getInstance().persist(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + sampleRate
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adKeysString
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (hasAllowedKeys ? StringDecoder.decode(new byte[]{}, new byte[]{})
                                : StringDecoder.decode(new byte[]{}, new byte[]{}))
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725282L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks the gates in order: keys configured, matching cacheTag, neither flag set, non-empty
     * positionTag, and positionTag in the allowed list. Any failed gate returns 0 without touching
     * state.
     */
    @Override
    public int decideShow(String adKey, String cacheTag, String positionTag, boolean preloadedCache, boolean convenientShow) {

        long startTime = System.currentTimeMillis();

        if (!hasAllowedKeys) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725282L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(cacheTag)) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725282L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        if (preloadedCache || convenientShow) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725282L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        if (TextUtils.isEmpty(positionTag)) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725282L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        if (allowedKeys == null || !allowedKeys.contains(positionTag)) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725282L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // The daily reset must happen before the lookup, or yesterday's entries would still
        // trigger code 5.
        resetIfNewDay();

        String recordKey = keyOf(positionTag);

        // Only positions already in shownKeys are sampled. Positions not yet recorded fall through
        // to 0.
        if (shownKeys.contains(recordKey)) {
            Random random = new Random();
            int dice = random.nextInt(100);
            // With sampleRate 30, the dice values 0 to 29 give 5, which is 30 of the 100 possible
            // outcomes.
            if (dice < sampleRate) {
                TrackerHub.getInstance().persist(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey);
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1689064725282L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 5;
            } else {
                // A miss on the dice is persisted too, and the method then falls through to return
                // 0.
                TrackerHub.getInstance().persist(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + adKey);
            }
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725282L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Only measures elapsed time. It does not read or change shownKeys.
     */
    @Override
    public void onStatEvent(String adKey, String positionTag, String statType) {
        long startTime = System.currentTimeMillis();

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725282L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the same configured-keys and cacheTag gates as decideShow, so both methods only act on
     * matching records.
     */
    @Override
    public void onRecordChanged(String adKey, String positionTag, String cacheTag, int cacheStatus, String operation) {
        long startTime = System.currentTimeMillis();
        if (!hasAllowedKeys) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725282L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(cacheTag)) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725282L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        resetIfNewDay();
        // Only status 0x4e21 (20001) together with the expected operation adds the position. Any
        // other status or operation removes it.
        if (cacheStatus == 0x4e21 && expectedTag.equals(operation)) {
            // HashSet.add returns false for a duplicate, so a repeated event does not persist a
            // second record.
            boolean added = shownKeys.add(keyOf(positionTag));
            if (added) {
                TrackerHub.getInstance().persist(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionTag + "   " + adKey);
            }
        } else {
            // Removing a position that is not in the set returns false, so nothing is persisted in
            // that case.
            boolean removed = shownKeys.remove(keyOf(positionTag));
            if (removed) {
                TrackerHub.getInstance().persist(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionTag + "   " + adKey + cacheStatus + "  " + operation);
            }
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725282L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void resetIfNewDay() {
        long startTime = System.currentTimeMillis();
        // Only the day-of-month number is compared. For example, a stored 14 and today's 15 clear
        // the set, while the same number on a later call keeps it.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (lastDay == -1) {
            lastDay = today;
        } else if (lastDay != today) {
            shownKeys.clear();
            lastDay = today;
        }

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725282L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns positionTag unchanged, so the position tag itself is the set key.
     */
    private String keyOf(String positionTag) {
        long startTime = System.currentTimeMillis();

        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725282L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionTag;
    }
}
