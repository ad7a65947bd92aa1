/*
 * Writes diagnostic log entries to per-day folders under external storage, one file per call, on a
 * background thread. The two JSON entry points drop entries whose tag, as cut out by extractTag,
 * is in IGNORED_TAGS. logJsonIfSevere also drops entries whose JSON level is below
 * MIN_REPORT_LEVEL. Both then write only when AdSwitch.isDebug() is true. logError and logDebug
 * pass a fixed prefix to writeLogFile, which names the file from the prefix, the tag and the time,
 * and gets its folder from prepareLogDir. That step prunes the base folder to its three newest
 * entries before it returns today's folder.
 */
package com.syvetor.business.crashreport;

import android.os.Environment;

import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.ServerTime;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.vipgift.StringDecoder;

import unnamed.AdSwitch;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class CrashLogWriter {
	
	/**
	 * The level is compared with <, so an entry at 499 is dropped and one at 500 is written.
	 */
	public static final int MIN_REPORT_LEVEL = 500;
	
	/**
	 * Filled once in the static block. It is looked up with the result of extractTag, which is
	 * null when the tag lacks its markers.
	 */
	private static final Set<String> IGNORED_TAGS = new HashSet<String>();
	
	static {
		IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
		IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
		IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
	}
	
	/**
	 * Holder idiom: INSTANCE is created on the first call of getInstance, and class initialization
	 * makes that creation happen once, even across threads.
	 */
	private static class InstanceHolder {
		private final static CrashLogWriter INSTANCE = new CrashLogWriter();
	}
	
	public static CrashLogWriter getInstance() {
		return InstanceHolder.INSTANCE;
	}
	
	private CrashLogWriter() {
		
	}
	
	/**
	 * A null tag throws, because extractTag calls indexOf on it; a null content throws at optInt.
	 * optInt yields 0 for a missing or non-numeric field, so such entries fall below
	 * MIN_REPORT_LEVEL and are dropped.
	 */
	public void logJsonIfSevere(String tag,String message,JSONObject content) {
		
		if (IGNORED_TAGS.contains(extractTag(tag))) {
			return;
		}
		
		int jsonLevel = content.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (jsonLevel < MIN_REPORT_LEVEL) {
			return;
		}
		if (AdSwitch.isDebug()) {
			String value = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag,message,Integer.valueOf(jsonLevel));
			logError(tag, value);
		}
	}
	
	/**
	 * There is no level check here: every entry whose tag is not ignored is formatted with
	 * content.toString() when debug is on.
	 */
	public void logJsonDebug(String tag,String message,JSONObject content) {
		if (IGNORED_TAGS.contains(extractTag(tag))) {
			return;
		}
		if (AdSwitch.isDebug()) {
			String value = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag,message,content.toString());
			logDebug(tag, value);
		}
	}
	
	public void logError(String tag,String content){
		writeLogFile(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, content);
	}
	
	public void logDebug(String tag,String content) {
		writeLogFile(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, content);
	}
	
	/**
	 * Returns the text from 6 characters after the first marker up to the second marker. It
	 * returns null if the first marker is absent or the second starts earlier than that. For
	 * markers at 2 and 10, the result is characters 8 and 9.
	 */
	private String extractTag(String message) {
		int index = message.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
		int Eindex = message.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (index != -1 && Eindex >= index + 6) {
			return message.substring(index+6, message.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
		} else {
			return null;
		} 
	}
	
	/**
	 * This makes the same cut as extractTag but with an offset of 5. The whole tag is kept when
	 * the markers do not match, so the result is never null for a non-null tag.
	 */
	private String formatEntry(String prefix,String tag) {
		int index = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
		String key;
		key = index != -1 && tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) >= index + 5 ? tag.substring(index+5, tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}))) : tag;
		return prefix+StringDecoder.decode(new byte[]{}, new byte[]{})+key;
	}
	
	private void writeLogFile(final String prefix, final String tag, final String content) {
		
	    // Each call hands its write to a thread pool, so callers do not wait on file I/O. Entries
	    // from separate calls can therefore finish in any order.
	    Executors.newCachedThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				String entryStr = formatEntry(prefix, tag);
				// The folder date is read from ServerTime, while the time in the file name is read
				// from the device clock.
				String dateStr = DateUtils.format(new Date(ServerTime.getInstance().getTimeMillis()), DateStyle.YYYY_MM_DD);
				String logDir = prepareLogDir(dateStr);
				// prepareLogDir returns null only when the base folder cannot be listed; the entry
				// is then dropped without any report.
				if (logDir != null) {
					String filedStr = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), entryStr, DateUtils.format(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE));
					filedStr = sanitizeLine(filedStr);
					FileUtils.writeText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), logDir, filedStr), content, false);
				}
			}
		});
	}
	
	private String sanitizeLine(String message) {
		message = message.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		return message;
	}
	
	private String prepareLogDir(String date) {
		String basePath = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),Environment.getExternalStorageDirectory());
		
		File baseFile = new File(basePath);
		if (!baseFile.exists()) {
			baseFile.mkdirs();
		}
		
		// listFiles returns null if the path is not a directory or cannot be read, for example
		// after mkdirs fails.
		File[] fileList = baseFile.listFiles();
		
		if (fileList == null) {
			return null;
		}
		
		// Sorts ascending by lastModified, so the oldest entries come first and the deletion loop
		// removes them; with 5 entries, indexes 0 and 1 are deleted.
		Arrays.sort(fileList,new Comparator() {
			@Override
			public int compare(Object lhs, Object rhs) {
				return compareFiles((File)lhs, (File)rhs);
			}
			public int compareFiles(File file1, File file2) {
				long timeDif = file1.lastModified() - file2.lastModified();
				if (timeDif > 0) {
					return 1;
				} else if (timeDif == 0) {
					return 0;
				} else {
					return -1;
				}
			}
		});
		
		int len = fileList.length;
		
		// keep only the three most recently modified entries
		if (len > 3) {
			int delIndex = len - 3;
			for (int i = 0; i < delIndex; i++) {
				File delFile = fileList[i];
				FileUtils.deleteRecursively(delFile.getAbsolutePath());
			}
		}
		
		// The date folder is created after pruning, so on a new day the base folder can hold four
		// entries.
		String resultPath = basePath+StringDecoder.decode(new byte[]{}, new byte[]{})+date;
		File resultDir = new File(resultPath);
		// The same absolute path is returned whether the folder already existed, was just created
		// or could not be created.
		if (!resultDir.exists() && resultDir.mkdirs()) {
			return resultDir.getAbsolutePath();
		}
		return resultDir.getAbsolutePath();
	}
	
	
}
