/*
 * Holds process-wide screen metrics in static fields and offers dp/pixel conversion, bitmap
 * masking and circle cropping, Base64 image encoding and text-stroke helpers. init or
 * initDisplayMetrics must run first with a Context. It fills density and screen size from
 * DisplayMetrics and derives scale factors against a 480x800 design size, or 800x480 in landscape.
 * It then measures the full display size by reflection to get the navigation-bar offsets and the
 * orientation. Until that runs, dp conversions use density 1.0 and scaleHorizontal/scaleVertical
 * return their input unchanged, while the bitmap helpers depend on none of this state.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class DisplayUtils {

    /**
     * Starts at 1.0 so dp conversions only round before initDisplayMetrics reads the real density.
     */
    public static float density = 1.0F;
    public static int densityDpi;
    public static int screenWidth;
    public static int screenHeight;
    public static float scaledDensity;
    /**
     * Fallback slop in pixels, kept when ViewConfiguration cannot be obtained and otherwise
     * replaced by the scaled touch slop.
     */
    public static int touchSlop = 15;

    /**
     * Source and custom sizes stay -1 until setSourceSize or setCustomSize stores real values.
     */
    private static int sourceWidth = -1;
    private static int sourceHeight = -1;
    private static int customWidth = -1;
    private static int customHeight = -1;
    /**
     * Ratio of screen size to design size, set in initDisplayMetrics; scaleHorizontal and
     * scaleVertical treat 0 and 1 as no scaling.
     */
    private static float scaleX = 1.0F;
    private static float scaleY = 1.0F;

    /**
     * Resolved by name on the first initRealScreenSize call and reused on later calls.
     */
    private static Class displayClass;
    private static Method cachedMethod;
    private static Method realSizeMethod;
    private static boolean initialized;

    public static int cachedWidth;
    public static int cachedHeight;
    /**
     * Full display size from the reflected call; the offsets below are its difference from
     * screenWidth/screenHeight, e.g. 2340 real and 2210 visible height give navBarOffsetY 130.
     */
    private static int realWidth;
    private static int realHeight;
    private static int navBarOffsetX;
    private static int navBarOffsetY;

    public static int orientation;
    public static final int ORIENTATION_LANDSCAPE = 1;
    public static final int ORIENTATION_PORTRAIT = 2;

    /**
     * Rounds to nearest by adding 0.5 before the int cast, so 10 dp at density 2.75 is 27.5 + 0.5,
     * giving 28 px.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * density + 0.5F);
    }

    public static float dpToPxFloat(float dp) {
        return dp * density;
    }

    /**
     * Inverse of dpToPx with the same +0.5 rounding: 28 px at density 2.75 is about 10.18, plus
     * 0.5 gives 10.
     */
    public static int pxToDp(float px) {
        return (int) (px / density + 0.5F);
    }

    /**
     * Truncates instead of rounding, so 10 dp at density 2.75 gives 27 where dpToPx gives 28.
     */
    public static int dpToPxTruncate(float dp) {
        return (int) (density * dp);
    }

    public static void setSourceSize(int width, int height) {
        sourceWidth = width;
        sourceHeight = height;
    }

    public static void setCustomSize(int width, int height) {
        customHeight = height;
        customWidth = width;
    }

    public static int getCustomWidth() {
        return customWidth;
    }

    public static int getCustomHeight() {
        return customHeight;
    }

    public static int pxToDpTruncate(float px) {
        return (int) (px / density);
    }

    /**
     * Multiplies the stored source width by ratio and truncates, e.g. 1080 * 0.5 gives 540.
     */
    public static int scaleWidth(float ratio) {
        return (int) (sourceWidth * ratio);
    }

    public static int scaleHeight(float ratio) {
        return (int) (sourceHeight * ratio);
    }

    public static int scaleHorizontal(int value) {
        // Skips multiplying when the factor is 0 or exactly 1; otherwise 100 at scaleX 2.25 (1080
        // / 480) gives 225.
        return (!(scaleX == 0.0F) && !(scaleX == 1.0F)) ? (int)(value * scaleX) : value;
    }

    public static int scaleVertical(int value) {
        return (!(scaleY == 0.0F) && !(scaleY == 1.0F)) ? (int)(value * scaleY) : value;
    }

    /**
     * Reads metrics once per process; later calls return at once, so refreshing after a
     * configuration change means calling initDisplayMetrics directly.
     */
    public static void init(Context context) {
        if (initialized) {
            return;
        }
        initDisplayMetrics(context);
    }

    public static void initDisplayMetrics(Context context) {
        // A null context or null resources leaves initialized false, so a later init call tries
        // again.
        if (context == null || context.getResources() == null) {
            return;
        }
        initialized = true;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        density = metrics.density;
        scaledDensity = metrics.scaledDensity;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        densityDpi = metrics.densityDpi;
        // Orientation chooses the design size: a 1080x2210 portrait screen is measured against
        // 480x800, giving scaleX 2.25 and scaleY about 2.76.
        boolean landscape = screenWidth > screenHeight;
        int designWidth = 480;
        int designHeight = 800;
        if (landscape) {
            designWidth = 800;
            designHeight = 480;
        }
        scaleX = (float) screenWidth / designWidth;
        scaleY = (float) screenHeight / designHeight;
        // Catches Error rather than Exception, so a failure inside ViewConfiguration keeps the
        // default slop of 15.
        try {
            ViewConfiguration viewConfig = ViewConfiguration.get(context);
            if (viewConfig != null) {
                touchSlop = viewConfig.getScaledTouchSlop();
            }
        } catch (Error e) {
            // keep the default touch slop
        }
        // Must follow the assignment of screenWidth and screenHeight, because the offsets are
        // computed from them.
        initRealScreenSize(context);
    }

    private static void initRealScreenSize(Context context) {
        if (context != null) {
            Display display = ((WindowManager) ContextCompat.getSystemService(context, WindowManager.class)).getDefaultDisplay();
            try {
                if (displayClass == null) {
                    displayClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                Point point = new Point();
                // Class and method names come from StringDecoder; the method is invoked on the
                // default display with a Point that it fills, and point.x/point.y are then read as
                // the real size.
                displayClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{Point.class}).invoke(display, new Object[]{point});
                realWidth = point.x;
                realHeight = point.y;
                navBarOffsetX = realWidth - screenWidth;
                navBarOffsetY = realHeight - screenHeight;
            } catch (Exception e) {
                // On any reflection failure the visible size is used as the real size, and only
                // navBarOffsetY is reset to 0.
                realWidth = screenWidth;
                realHeight = screenHeight;
                navBarOffsetY = 0;
            }
        }
        // Also runs with a null context, then using whatever realWidth and realHeight already
        // hold.
        orientation = computeOrientation();
    }

    public static int computeOrientation() {
        // Compares the full display size, so a square display counts as portrait.
        return (realWidth > realHeight) ? ORIENTATION_LANDSCAPE : ORIENTATION_PORTRAIT;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getSourceWidth() {
        return sourceWidth;
    }

    public static int getSourceHeight() {
        return sourceHeight;
    }

    /**
     * Uses the size given to setSourceSize, not the measured screen; equal width and height count
     * as not portrait.
     */
    public static boolean isPortrait() {
        return sourceWidth < sourceHeight;
    }

    public static int getRealWidth() {
        return realWidth;
    }

    public static int getRealHeight() {
        return realHeight;
    }

    public static int getNavBarOffsetX() {
        return navBarOffsetX;
    }

    public static int getNavBarOffsetY() {
        return navBarOffsetY;
    }

    /**
     * Each non-null drawable becomes a Bitmap, reusing the backing bitmap of a BitmapDrawable; any
     * exception becomes null.
     */
    public static BitmapDrawable maskDrawable(Context context, Drawable source, Drawable mask) {
        Bitmap sourceBitmap = null;
        Bitmap maskBitmap = null;
        try {
            if (source != null) {
                sourceBitmap = (source instanceof BitmapDrawable) ? ((BitmapDrawable)source).getBitmap() : drawableToBitmap(source);
            }
            if (mask != null) {
                maskBitmap = (mask instanceof BitmapDrawable) ? ((BitmapDrawable)mask).getBitmap() : drawableToBitmap(mask);
            }
            return maskBitmap(context, sourceBitmap, maskBitmap);
        } catch (Exception e) {
            return null;
        }
    }

    public static BitmapDrawable maskBitmapWithDrawable(Context context, Bitmap source, Drawable mask) {
        Bitmap maskBitmap = null;
        try {
            if (mask != null) {
                maskBitmap = (mask instanceof BitmapDrawable) ? ((BitmapDrawable)mask).getBitmap() : drawableToBitmap(mask);
            }
            return maskBitmap(context, source, maskBitmap);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Produces a mask-sized ARGB image by cropping the source to its central square, scaling it to
     * fit the mask and drawing it, then applying the mask with DST_IN. As a result, source colour
     * survives only where the mask has alpha, weighted by that alpha.
     */
    public static BitmapDrawable maskBitmap(Context context, Bitmap source, Bitmap mask) {
        // Without a mask there is no output size, so null is returned; a null source still gives a
        // fully transparent bitmap of the mask's size.
        if (mask == null) {
            return null;
        }
        try {
            int maskWidth = mask.getWidth();
            int maskHeight = mask.getHeight();
            Bitmap resultBitmap = Bitmap.createBitmap(maskWidth, maskHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            if (source != null) {
                int sourceW = source.getWidth();
                int sourceH = source.getHeight();
                if (sourceW == 0 || sourceH == 0) {
                    return null;
                }
                Matrix matrix = new Matrix();
                int cropX = 0;
                int cropY = 0;
                float scale;
                // Trims the longer side equally at both ends, e.g. a 400x300 source gets cropX 50
                // and a 300x300 square; a 150-high mask then gives scale 0.5.
                if (sourceW > sourceH) {
                    cropX = (sourceW - sourceH) / 2;
                    scale = (float) maskHeight / sourceH;
                } else {
                    cropY = (sourceH - sourceW) / 2;
                    scale = (float) maskWidth / sourceW;
                }
                matrix.postScale(scale, scale);
                Bitmap scaledBitmap = Bitmap.createBitmap(source, cropX, cropY,
                        sourceW - cropX * 2, sourceH - cropY * 2, matrix, true);
                // Vertical offset aligns the scaled image to the mask's bottom and horizontal
                // offset centres it; both clamp at 0, so oversized images start at the top-left
                // and are clipped.
                int offsetY = Math.max(0, maskHeight - scaledBitmap.getHeight());
                int offsetX = Math.max(0, (maskWidth - scaledBitmap.getWidth()) / 2);
                if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
                    canvas.drawBitmap(scaledBitmap, offsetX, offsetY, null);
                }
            }
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            if (!mask.isRecycled()) {
                canvas.drawBitmap(mask, 0.0F, 0.0F, paint);
            }
            return new BitmapDrawable(context.getResources(), resultBitmap);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable)drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = null;
        try {
            // An opacity of -1 is PixelFormat.OPAQUE, which needs no alpha, so the smaller RGB_565
            // format is used; every other opacity gets ARGB_8888.
            Bitmap.Config config = (drawable.getOpacity() != -1)
                    ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
            // Only OutOfMemoryError is caught here, and it returns null.
            bitmap = Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            return bitmap;
        }
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, otherwise the drawable renders into whatever bounds it
        // had before.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap toCircleBitmap(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        float radius;
        Rect srcRect;
        int squareSize;

        // Takes the top square of a portrait source or a centred square of a landscape one:
        // 300x200 gives left 50, a 200 square and radius 100.
        if (width <= height) {
            radius = width / 2;
            srcRect = new Rect(0, 0, width, width);
            squareSize = width;
        } else {
            radius = height / 2;
            int left = (width - height) / 2;
            srcRect = new Rect(left, 0, width - left, height);
            squareSize = height;
        }

        Bitmap output = Bitmap.createBitmap(squareSize, squareSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect dstRect = new Rect(0, 0, (int) squareSize, (int) squareSize);
        RectF dstRectF = new RectF(dstRect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        // The circle is drawn first so that SRC_IN then keeps source pixels only where the circle
        // was painted, leaving the corners transparent.
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, srcRect, dstRect, paint);

        return output;
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        String base64Str = null;
        ByteArrayOutputStream outputStream = null;
        try {
            if (bitmap != null) {
                outputStream = new ByteArrayOutputStream();
                // JPEG has no alpha channel, so transparent areas do not survive a round trip
                // through base64ToBitmap.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                byte[] bytes = outputStream.toByteArray();
                // Flag 0 is Base64.DEFAULT, which wraps the output with newlines; base64ToBitmap
                // decodes with the same flag.
                base64Str = Base64.encodeToString(bytes, 0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64Str;
    }

    public static Bitmap base64ToBitmap(String base64Str) {
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException, and bytes that are
        // not an image make decodeByteArray return null.
        byte[] bytes = Base64.decode(base64Str, 0);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static void applyStrokeLevel1(TextView textView) {
        setTextStrokeWidth(textView, 1);
    }

    public static void applyStrokeLevel2(TextView textView) {
        setTextStrokeWidth(textView, 2);
    }

    public static void applyStrokeLevel3(TextView textView) {
        setTextStrokeWidth(textView, 3);
    }

    public static void applyStrokeLevel4(TextView textView) {
        setTextStrokeWidth(textView, 4);
    }

    /**
     * Negative widths clamp to 0; FILL_AND_STROKE thickens each glyph by the stroke width in
     * pixels on top of its fill.
     */
    public static void setTextStrokeWidth(TextView textView, int strokeWidth) {
        if (strokeWidth < 0) {
            strokeWidth = 0;
        }
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(strokeWidth);
    }

    /**
     * Rescales value by targetRatio / originalRatio and truncates, e.g. 100 going from 1.5 to 2.0
     * gives 133.
     */
    public static int scaleByRatio(float value, float originalRatio, float targetRatio) {
        return (int) (value * (targetRatio / originalRatio));
    }

    /**
     * Cubic ease-out: progress 0.5 gives 1 - 0.125 = 0.875 of the distance, so motion slows near
     * the end, and progress outside 0..1 goes beyond start or end.
     */
    public static float easeOutCubic(float start, float end, float progress) {
        float adjusted = 1.0F - progress;
        adjusted = 1.0F - adjusted * adjusted * adjusted;
        return start + (end - start) * adjusted;
    }
}
