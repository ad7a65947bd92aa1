package com.syvetor.base.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.syvetor.vipgift.StringDecoder;

public class KeyboardUtils {
   public static boolean isSoftKeyboardActive(Context context) {
      InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(InputMethodManager.class);
      boolean active;
      if (inputMethodManager != null && inputMethodManager.isActive()) {
         active = true;
      } else {
         active = false;
      }

      return active;
   }

   public static void hideSoftKeyboard(Context context, View view) {
      ((InputMethodManager)context.getSystemService(InputMethodManager.class)).hideSoftInputFromWindow(view.getWindowToken(), 0);
   }

   public static void showSoftKeyboard(Context context, View view) {
      ((InputMethodManager)context.getSystemService(InputMethodManager.class)).showSoftInput(view, 0);
   }

   public static void hideSoftKeyboardIfActive(Context context, View view) {
      if (isSoftKeyboardActive(context)) {
         hideSoftKeyboard(context, view);
      }
   }
}
