/*
 * Wraps the InputMethodManager service, fetched through ContextCompat, to check, show and hide the
 * soft keyboard for a view; hideSoftKeyboardIfActive runs the check before hiding.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;

public class KeyboardUtils {
   /**
    * isActive() without a view reports whether any view is active in the input method, not whether
    * the keyboard is on screen; a missing service gives false.
    */
   public static boolean isSoftKeyboardActive(Context context) {
      InputMethodManager inputMethodManager = (InputMethodManager)ContextCompat.getSystemService(context, InputMethodManager.class);
      boolean active;
      if (inputMethodManager != null && inputMethodManager.isActive()) {
         active = true;
      } else {
         active = false;
      }

      return active;
   }

   public static void hideSoftKeyboard(Context context, View view) {
      ((InputMethodManager)ContextCompat.getSystemService(context, InputMethodManager.class)).hideSoftInputFromWindow(view.getWindowToken(), 0);
   }

   public static void showSoftKeyboard(Context context, View view) {
      ((InputMethodManager)ContextCompat.getSystemService(context, InputMethodManager.class)).showSoftInput(view, 0);
   }

   public static void hideSoftKeyboardIfActive(Context context, View view) {
      if (isSoftKeyboardActive(context)) {
         hideSoftKeyboard(context, view);
      }
   }
}
