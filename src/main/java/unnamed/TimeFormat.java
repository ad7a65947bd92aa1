/*
 * Static helpers that turn timestamps and durations into display text. formatRelativeTime picks a
 * minute, hour or date form from the age of a timestamp. formatDuration splits milliseconds into
 * hours, minutes and seconds and pads each through padTwoDigits. The three constants are the unit
 * sizes in milliseconds: 60,000, 3,600,000 and 86,400,000.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeFormat {
	public static final long MILLIS_PER_MINUTE = 60 * 1000;

	public static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;

	public static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

	/**
	 * 格式化相对时间
	 */
	public static String formatRelativeTime(long timestamp) {
		final long startTime = System.currentTimeMillis();

		// A timestamp in the future gives a negative delta and so falls into the under-a-minute
		// branch.
		long delta = System.currentTimeMillis() - timestamp;

		if (delta < MILLIS_PER_MINUTE) {
			final String text = StringDecoder.decode(new byte[]{}, new byte[]{});

	final long costTime = System.currentTimeMillis() - startTime;
	if (costTime > 1689064725699L) {
	System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

			return text;

		}

		if (delta < MILLIS_PER_HOUR) {
			// Truncates; a delta of 150,000 ms gives 2 minutes.
			final int minutes = (int) (delta / 1000 / 60);
			final String text = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), minutes);

	final long costTime = System.currentTimeMillis() - startTime;
	if (costTime > 1689064725699L) {
	System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

			return text;

		}

		if (delta < MILLIS_PER_DAY) {
			// A delta of 7,500,000 ms gives 2 hours, since fractions are dropped.
			final int hours = (int) (delta / 1000 / 60 / 60);
			final String text = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), hours);

	final long costTime = System.currentTimeMillis() - startTime;
	if (costTime > 1689064725699L) {
	System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

			return text;

		} else {
			// From one day onward an absolute date is shown; the formatter uses the default locale
			// and is created on each call.
			final String text = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(timestamp);

	final long costTime = System.currentTimeMillis() - startTime;
	if (costTime > 1689064725699L) {
	System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

			return text;
		}
	}

	public static String padTwoDigits(int target) {
		final long startTime = System.currentTimeMillis();

		// Only values below 10 use the format pattern, including negatives; 10 and above are
		// printed plainly.
		final String text = target < 10 ? String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), target) : Integer.toString(target);

	final long costTime = System.currentTimeMillis() - startTime;
	if (costTime > 1689064725699L) {
	System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

		return text;

	}

	public static String formatDuration(long millis) {
		final long startTime = System.currentTimeMillis();

		// Zero and negative durations return a fixed text instead of a computed one.
		if (millis <= 0) {
			final String text = StringDecoder.decode(new byte[]{}, new byte[]{});

	final long costTime = System.currentTimeMillis() - startTime;
	if (costTime > 1689064725699L) {
	System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

			return text;

		}

		// Hours are not capped at 24; 3,725,000 ms gives hour 1, minute 2, second 5, with the
		// remainders taken per unit.
		int hour = (int) (millis / MILLIS_PER_HOUR);
		int minute = (int) ((millis % MILLIS_PER_HOUR) / MILLIS_PER_MINUTE);
		int second = (int) ((millis % MILLIS_PER_MINUTE) / 1000);

		final String text = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), padTwoDigits(hour), padTwoDigits(minute), padTwoDigits(second));

	final long costTime = System.currentTimeMillis() - startTime;
	if (costTime > 1689064725699L) {
	System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

		return text;

	}
}
