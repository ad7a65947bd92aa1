/*
 * Small resource helpers: one returns a drawable whose bounds already match its intrinsic size, so
 * it can be drawn without further setup. The other conditionally appends a decoded suffix to a URL
 * string.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.syvetor.vipgift.StringDecoder;

public class DrawableUtils {

  public static Drawable loadDrawableWithBounds(Context context, int resId) {
    Drawable drawable = context.getResources().getDrawable(resId);
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    return drawable;
  }

  public static String appendSuffix(String url) {
    // Appends only when the first marker is present, the second is absent and the suffix is not
    // already there; every other path returns the URL as given.
    if (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
      if (!url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
        url = url + suffix;
      }
      return url;
    } else {
      return url;
    }
  }
}
