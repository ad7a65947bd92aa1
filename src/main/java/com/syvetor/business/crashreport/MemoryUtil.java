/*
 * Builds a text description of this process's memory use, and offers a helper that clears a field
 * the input method manager holds for an activity. The constructor looks up a method by reflection
 * once and keeps it with the ActivityManager and the current process ID. describeMemory calls that
 * method through getProcessMemoryInfo, then appends Java runtime and native heap figures. When the
 * lookup or the call fails, describeMemory returns null instead of throwing.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryUtil {

	private Method processMemoryInfoMethod = null;
	private ActivityManager activityManager = null;
	/**
	 * Holds only this process's ID, so the reflected call is asked for one result, which
	 * getProcessMemoryInfo takes from index 0.
	 */
	private int[] pids = null;

	public MemoryUtil(Context context) {
		// Any failure here is swallowed and leaves processMemoryInfoMethod null, which
		// getProcessMemoryInfo treats as unavailable.
		try {
			activityManager = (ActivityManager) ContextCompat
					.getSystemService(context, ActivityManager.class);
			pids = new int[] { android.os.Process.myPid() };
			Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
			processMemoryInfoMethod = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[] { int[].class });
		} catch (Exception e) {
		}
	}
	
	private Debug.MemoryInfo getProcessMemoryInfo() {
		if (processMemoryInfoMethod != null) {
			try {
		        // Invoked on activityManager with pids as its only argument. An exception,
		        // including an empty result array, leads to null.
		        Debug.MemoryInfo[] localObjects = (Debug.MemoryInfo[]) processMemoryInfoMethod.invoke(activityManager, new Object[]{ pids });
		        return localObjects[0];
			} catch (Exception e) {
			}
		}
		return null;
	}

	public String describeMemory() {
		Debug.MemoryInfo memInfo = getProcessMemoryInfo();
		String result = null;
		if (memInfo != null) {
			// Debug.MemoryInfo fields are in kilobytes, so these values are appended without
			// scaling.
			result = StringDecoder.decode(new byte[]{}, new byte[]{}) + memInfo.dalvikPss 
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) + memInfo.dalvikSharedDirty 
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) + memInfo.dalvikPrivateDirty
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) + memInfo.nativePss
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) + memInfo.nativeSharedDirty 
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) + memInfo.nativePrivateDirty 
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) + memInfo.otherPss
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) + memInfo.otherSharedDirty 
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) + memInfo.otherPrivateDirty+StringDecoder.decode(new byte[]{}, new byte[]{});
			
			long totalSize = Runtime.getRuntime().totalMemory();
			long freeSize = Runtime.getRuntime().freeMemory();
			// Total and used Java heap are reported in megabytes as floats: 8388608 bytes gives
			// 8.0. Free heap below is divided only once, so it is in kilobytes.
			result += StringDecoder.decode(new byte[]{}, new byte[]{}) + (float)totalSize/1024/1024 + StringDecoder.decode(new byte[]{}, new byte[]{});

			result += StringDecoder.decode(new byte[]{}, new byte[]{}) + (float)(totalSize-freeSize)/1024/1024 + StringDecoder.decode(new byte[]{}, new byte[]{});

			result += StringDecoder.decode(new byte[]{}, new byte[]{}) + (float)freeSize/1024 + StringDecoder.decode(new byte[]{}, new byte[]{});
			
			// Shifting right by 10 divides bytes by 1024 and rounds down, so 2097152 becomes 2048
			// kilobytes.
			long _size = Debug.getNativeHeapSize() >> 10;
			long _allocated = Debug.getNativeHeapAllocatedSize() >> 10;
			long _free = Debug.getNativeHeapFreeSize() >> 10;
			result += StringDecoder.decode(new byte[]{}, new byte[]{}) + _size + StringDecoder.decode(new byte[]{}, new byte[]{}) + _allocated 
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) + _free+StringDecoder.decode(new byte[]{}, new byte[]{});
		}
		return result;
	}
	
	public static void fixInputMethodLeak(Activity activity) {
		if (activity == null) {
			return;
		}

		// retried reaches 5 at the start of the fifth pass, so at most four attempts run. A
		// missing manager or any exception moves on to the next attempt.
		int retried = 0;
		while (true) {
			retried++;
			if (retried == 5) {
				return;
			}
			try {
				InputMethodManager imm = (InputMethodManager) ContextCompat
						.getSystemService(activity, InputMethodManager.class);
				if (imm != null) {
					Method method = InputMethodManager.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), IBinder.class);
					if (method != null) {
						// Passes the window token of the activity's decor view to the looked-up
						// method.
						method.invoke(imm, activity.getWindow().getDecorView().getWindowToken());
					}
					
				    // The field is looked up on InputMethodManager itself and set to null on the
				    // manager instance. Success returns at once, with no further attempts.
				    Field field = InputMethodManager.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{})); 
				    if (field != null) { 
				        field.setAccessible(true); 
				        field.set(imm, null); 
				        return; 
				    } 
				}
			} catch (Exception e) {
			}
		}
   	}

}
