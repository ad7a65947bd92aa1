/*
 * Static helpers that draw a bitmap into a rectangle of a Canvas by tiling, stretching, fitting or
 * center-cropping it, compose two drawables into a new bitmap drawable, round corners, scale and
 * crop bitmaps, decode image files at reduced size and turn them upright from EXIF data, and
 * resolve a Uri to a file path. The canvas drawing methods save the canvas, translate and scale it
 * so the bitmap is drawn at the origin, then restore it, leaving the caller's transform as it was;
 * drawDrawableWithMode picks among them by the mode constants. loadBitmapUpright chains
 * getExifRotation, decodeSampledBitmap and rotateBitmap, and getFilePathFromUri hands off to
 * getPathFromDocumentUri, which reads a single column through getDataColumn.
 */
package com.syvetor.base.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapUtils {
   // Drawing modes accepted by drawDrawableWithMode
   public static final int MODE_TILE = 0;
   public static final int MODE_STRETCH = 1;
   /**
    * Any other mode value makes drawDrawableWithMode draw nothing for a bitmap drawable.
    */
   public static final int MODE_FIT_CENTER = 2;

   // Tiles the bitmap over the area; falls back to stretching when the bitmap is larger than the area
   public static void drawTiled(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
      // The shader repeats from its own origin, so the canvas is moved to (left, top) and the
      // rectangle starts at 0,0, putting the first tile on the area's corner; tiles cut by the
      // right or bottom edge are drawn partly.
      int width = bitmap.getWidth();
      int targetWidth = right - left;
      if (width <= targetWidth) {
         int height = bitmap.getHeight();
         int targetHeight = bottom - top;
         if (height <= targetHeight) {
            Rect rect = new Rect(0, 0, targetWidth, targetHeight);
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            // The paint's own shader is put back afterwards so the caller's paint is left
            // unchanged.
            Shader previousShader = paint.getShader();
            paint.setShader(shader);
            canvas.save();
            canvas.translate((float)left, (float)top);
            canvas.drawRect(rect, paint);
            paint.setShader(previousShader);
            canvas.restore();
            return;
         }
      }

      drawStretched(canvas, bitmap, left, top, right, bottom, paint);
   }

   /**
    * Keeps the aspect ratio and centers the bitmap in the area; a bitmap that already fits is
    * drawn at natural size and never enlarged, while a larger one shrinks until its limiting side
    * matches the area.
    */
   public static void drawFitCenter(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      int targetWidth = right - left;
      int targetHeight = bottom - top;
      canvas.save();
      if (width <= targetWidth && height <= targetHeight) {
         canvas.translate((float)(left + (targetWidth - width) / 2), (float)(top + (targetHeight - height) / 2));
      } else if (targetWidth * height > targetHeight * width) {
         float scale = targetHeight / (float)height;
         canvas.translate((float)(left + (targetWidth - (int)(width * scale)) / 2), (float)(top + (targetHeight - (int)(height * scale)) / 2));
         canvas.scale(scale, scale);
      } else {
         float scale = targetWidth / (float)width;
         canvas.translate((float)(left + (targetWidth - (int)(width * scale)) / 2), (float)(top + (targetHeight - (int)(height * scale)) / 2));
         canvas.scale(scale, scale);
      }

      canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
      canvas.restore();
   }

   /**
    * Scales each axis on its own so the bitmap fills the area exactly, distorting it when aspect
    * ratios differ.
    */
   public static void drawStretched(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
      float scaleX = (float)(right - left) / (float)bitmap.getWidth();
      float scaleY = (float)(bottom - top) / (float)bitmap.getHeight();
      canvas.save();
      canvas.translate((float)left, (float)top);
      canvas.scale(scaleX, scaleY);
      canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
      canvas.restore();
   }

   /**
    * preScale makes the scale apply before the translation to (left, top). The 1.01 factor
    * enlarges by one percent, so the image runs slightly past the right and bottom edges: width
    * 100 onto a 200-wide rectangle gives x scale 2.02, ending at 202.
    */
   public static void setScaleMatrix(Matrix matrix, int width, int height, int left, int top, int right, int bottom) {
      matrix.setTranslate((float)left, (float)top);
      matrix.preScale((float)((right - left) * 1.01 / width), (float)((bottom - top) * 1.01 / height));
   }

   public static void drawDrawableWithMode(Canvas canvas, Drawable drawable, int mode, int left, int top, int right, int bottom, Paint paint) {
      if (drawable instanceof BitmapDrawable) {
         Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
         // A null or recycled bitmap draws nothing, since drawing a recycled bitmap throws.
         if (bitmap != null && !bitmap.isRecycled()) {
            if (mode == MODE_TILE) {
               drawTiled(canvas, bitmap, left, top, right, bottom, paint);
            } else if (mode == MODE_STRETCH) {
               drawStretched(canvas, bitmap, left, top, right, bottom, paint);
            } else if (mode == MODE_FIT_CENTER) {
               drawFitCenter(canvas, bitmap, left, top, right, bottom, paint);
            }
         }
      } else if (drawable instanceof NinePatchDrawable) {
         // Nine-patch drawables ignore mode and paint and stretch by their own patches; any other
         // drawable type draws nothing.
         drawable.setBounds(left, top, right, bottom);
         drawable.draw(canvas);
      }

   }

   /**
    * Fills the whole area keeping the aspect ratio, enlarging small bitmaps too, and clips what
    * overflows; a null bitmap draws nothing.
    */
   public static void drawCenterCrop(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint paint) {
      if (bitmap != null) {
         int width = bitmap.getWidth();
         int height = bitmap.getHeight();
         int targetWidth = right - left;
         int targetHeight = bottom - top;
         canvas.save();
         canvas.clipRect(left, top, right, bottom);
         // The reverse of drawFitCenter's test: when the area is relatively narrower, height sets
         // the scale and width overflows. Example: bitmap 200x100 in a 100x100 area gives 10000 <
         // 20000, scale 1.0, x shift (100 - 200) / 2 = -50, and the clip hides 50 pixels on each
         // side.
         if (targetWidth * height < targetHeight * width) {
            float scale = targetHeight / (float)height;
            canvas.translate((float)(left + (targetWidth - (int)(width * scale)) / 2), (float)(top + (targetHeight - (int)(height * scale)) / 2));
            canvas.scale(scale, scale);
         } else {
            float scale = targetWidth / (float)width;
            canvas.translate((float)(left + (targetWidth - (int)(width * scale)) / 2), (float)(top + (targetHeight - (int)(height * scale)) / 2));
            canvas.scale(scale, scale);
         }

         canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
         canvas.restore();
      }
   }

   // Draws the badge into the top-right corner of the base drawable
   public static Drawable overlayBadge(Context context, Drawable base, Drawable badge) {
      // The output takes the base's intrinsic size, so the base must report positive width and
      // height or createBitmap throws; the badge keeps its own intrinsic size.
      int height = base.getIntrinsicHeight();
      int width = base.getIntrinsicWidth();
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      int badgeHeight = badge.getIntrinsicHeight();
      int badgeWidth = badge.getIntrinsicWidth();
      base.setBounds(0, 0, width, height);
      base.draw(canvas);
      canvas.save();
      // The badge sits 5dp in from the right edge and 5dp down from the top; parts falling outside
      // the base's size are clipped.
      canvas.translate(width - badgeWidth - DisplayUtils.dpToPx(5.0F), DisplayUtils.dpToPx(5.0F));
      badge.setBounds(0, 0, badgeWidth, badgeHeight);
      badge.draw(canvas);
      canvas.restore();
      BitmapDrawable result = new BitmapDrawable(bitmap);
      // Setting the target density from the display metrics makes the returned drawable report its
      // size for that screen.
      result.setTargetDensity(context.getResources().getDisplayMetrics());
      return result;
   }

   /**
    * Like overlayBadge, but the overlay is drawn at the top-left corner with no margin; anything
    * beyond the base's size is clipped.
    */
   public static Drawable overlayDrawables(Context context, Drawable base, Drawable overlay) {
      int height = base.getIntrinsicHeight();
      int width = base.getIntrinsicWidth();
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      int overlayHeight = overlay.getIntrinsicHeight();
      int overlayWidth = overlay.getIntrinsicWidth();
      base.setBounds(0, 0, width, height);
      base.draw(canvas);
      overlay.setBounds(0, 0, overlayWidth, overlayHeight);
      overlay.draw(canvas);
      BitmapDrawable result = new BitmapDrawable(bitmap);
      result.setTargetDensity(context.getResources().getDisplayMetrics());
      return result;
   }

   /**
    * Paints a rounded rectangle as a mask, then draws the bitmap with SRC_IN so its pixels survive
    * only where the mask covers, leaving the corners transparent; a null input returns null.
    */
   public static Bitmap toRoundedCorners(Bitmap bitmap, float radius) {
      if (bitmap == null) {
         return null;
      } else {
         Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(output);
         Paint paint = new Paint();
         Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
         RectF rectF = new RectF(rect);
         paint.setAntiAlias(true);
         canvas.drawARGB(0, 0, 0, 0);
         // Under SRC_IN only the mask's coverage matters; this color's RGB does not reach the
         // output.
         paint.setColor(-12434878);
         canvas.drawRoundRect(rectF, radius, radius, paint);
         paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
         canvas.drawBitmap(bitmap, rect, rect, paint);
         return output;
      }
   }

   /**
    * Scales the bitmap to cover targetWidth x targetHeight, crops the excess evenly from both
    * sides, and draws it through a rounded mask into a new target-size bitmap; when sizes already
    * match, the whole bitmap is used.
    */
   public static Bitmap roundedCenterCrop(Bitmap bitmap, float radius, int targetWidth, int targetHeight) {
      if (bitmap == null) {
         return bitmap;
      } else {
         int width = bitmap.getWidth();
         int height = bitmap.getHeight();
         Rect source = new Rect(0, 0, width, height);
         if (width != targetWidth || height != targetHeight) {
            // The scale starts as the height ratio and switches to the width ratio if that leaves
            // the width short, giving the larger of the two so both sides cover the target.
            float scale = (float)targetHeight / (float)height;
            if ((float)width * scale < (float)targetWidth) {
               scale = (float)targetWidth / (float)width;
            }

            // Crop the source symmetrically so that it covers the target after scaling
            if ((float)width * scale - (float)targetWidth > 0.0F || (float)height * scale - (float)targetHeight > 0.0F) {
               float excessWidth = (float)width - (float)targetWidth / scale;
               int offsetX;
               if (excessWidth > 0.0F) {
                  offsetX = (int)excessWidth / 2;
               } else {
                  offsetX = 0;
               }

               float excessHeight = (float)height - (float)targetHeight / scale;
               int offsetY;
               if (excessHeight > 0.0F) {
                  offsetY = (int)excessHeight / 2;
               } else {
                  offsetY = 0;
               }

               // Example: 400x200 into 100x100 gives scale 0.5, excess width 400 - 100 / 0.5 =
               // 200, offsetX 100, so source columns 100..300 at full height fill the 100x100
               // output.
               source.set(offsetX, offsetY, width - offsetX, height - offsetY);
            }
         }

         Bitmap output = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(output);
         Paint paint = new Paint();
         Rect destination = new Rect(0, 0, output.getWidth(), output.getHeight());
         RectF destinationF = new RectF(destination);
         paint.setAntiAlias(true);
         canvas.drawARGB(0, 0, 0, 0);
         paint.setColor(-12434878);
         canvas.drawRoundRect(destinationF, radius, radius, paint);
         paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
         canvas.drawBitmap(bitmap, source, destination, paint);
         return output;
      }
   }

   /**
    * Returns the same instance when the size already matches; otherwise scales by the larger ratio
    * to cover the target and crops the middle into a new bitmap.
    */
   public static Bitmap scaleAndCropBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
      if (bitmap == null) {
         return bitmap;
      } else {
         int width = bitmap.getWidth();
         int height = bitmap.getHeight();
         if (width == targetWidth && height == targetHeight) {
            return bitmap;
         } else {
            Matrix matrix = new Matrix();
            float scale = (float)targetHeight / (float)height;
            if ((float)width * scale < (float)targetWidth) {
               scale = (float)targetWidth / (float)width;
            }

            matrix.postScale(scale, scale);
            float excessWidth = (float)width * scale - (float)targetWidth;
            if (!(excessWidth > 0.0F) && !((float)height * scale - (float)targetHeight > 0.0F)) {
               return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            } else {
               Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
               // Example: 400x200 to 100x100 scales by 0.5 to 200x100; excess width 100 gives
               // offsetX 50, so the crop takes columns 50..150 at full height.
               int offsetX = excessWidth > 0.0F ? (int)excessWidth / 2 : 0;
               float excessHeight = (float)height * scale - (float)targetHeight;
               return Bitmap.createBitmap(scaled, offsetX, excessHeight > 0.0F ? (int)excessHeight / 2 : 0, targetWidth, targetHeight);
            }
         }
      }
   }

   /**
    * Decodes in two passes: the first reads only the bounds without allocating pixels, the second
    * decodes with the computed sample size; a file that can't be opened or read returns null, as
    * BitmapFactory also does for undecodable data.
    */
   public static Bitmap decodeSampledBitmap(String path, int requiredWidth, int requiredHeight) {
      try {
         File file = new File(path);
         BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
         int sampleSize = 1;
         boundsOptions.inJustDecodeBounds = true;
         try (FileInputStream boundsStream = new FileInputStream(file)) {
            BitmapFactory.decodeStream(boundsStream, (Rect)null, boundsOptions);
         }
         // Largest power of two that keeps both dimensions at or above the required size
         while (boundsOptions.outWidth / sampleSize / 2 >= requiredWidth && boundsOptions.outHeight / sampleSize / 2 >= requiredHeight) {
            sampleSize *= 2;
         }

         // Example: 4000x3000 with required 1000x1000 doubles to 2 since 2000 and 1500 both reach
         // 1000, then stops as 3000 / 4 = 750 falls short, decoding at about 2000x1500.
         BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
         decodeOptions.inSampleSize = sampleSize;
         try (FileInputStream stream = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(stream, (Rect)null, decodeOptions);
         }
      } catch (IOException e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Reads the rotation before decoding and returns the decoded bitmap itself when no turn is
    * needed, otherwise a rotated copy; any exception, including one from rotating a bitmap that
    * failed to decode, is printed and gives null.
    */
   public static Bitmap loadBitmapUpright(String path, int requiredWidth, int requiredHeight) {
      try {
         int rotation = getExifRotation(path);
         Bitmap bitmap = decodeSampledBitmap(path, requiredWidth, requiredHeight);
         if (rotation == 0) {
            return bitmap;
         }

         return rotateBitmap(rotation, bitmap);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Maps EXIF orientations 3, 6 and 8 to clockwise turns of 180, 90 and 270 degrees; every other
    * value, including the default 1 and the mirrored orientations, gives 0, as does a read
    * failure, which is only printed.
    */
   public static int getExifRotation(String path) {
      int rotation = 0;

      try {
         int orientation = (new ExifInterface(path)).getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
         if (orientation == 3) {
            rotation = 180;
         } else if (orientation == 6) {
            rotation = 90;
         } else if (orientation == 8) {
            rotation = 270;
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

      Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rotation);
      return rotation;
   }

   /**
    * Rotates about the origin; createBitmap with a matrix sizes the result to the rotated bounds,
    * so a 90 or 270 degree turn swaps width and height, with filtering on.
    */
   public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
      Matrix matrix = new Matrix();
      matrix.postRotate((float)degrees);
      return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
   }

   /**
    * Reads one named column from the first row as a string, returning null when there is no cursor
    * or no row; getColumnIndexOrThrow throws if the column is absent, and the finally block closes
    * the cursor on every path.
    */
   public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
      StringDecoder.decode(new byte[]{}, new byte[]{});
      String[] projection = {};
      Cursor cursor = null;
      try {
         cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, (String)null);
         if (cursor == null || !cursor.moveToFirst()) {
            return null;
         }

         return cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{})));
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }
   }

   public static String getFilePathFromUri(Context context, Uri uri) {
      // DocumentsContract exists from API 19, so from there on the whole lookup goes to
      // getPathFromDocumentUri.
      if (Build.VERSION.SDK_INT >= 19) {
         return getPathFromDocumentUri(context, uri);
      }

      String path = null;
      if (uri != null) {
         String uriString = uri.toString();
         if (uriString.substring(10, uriString.length()).startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return null;
         }
      }

      String[] projection = {};
      Cursor cursor = context.getContentResolver().query(uri, projection, (String)null, (String[])null, (String)null);
      if (cursor != null) {
         cursor.moveToFirst();
         path = cursor.getString(cursor.getColumnIndex(projection[0]));
         cursor.close();
      }

      return path;
   }

   /**
    * Document URIs are routed by authority: external storage documents join their relative part to
    * the external storage directory, download documents append their numeric id to a provider URI,
    * and media documents query a MediaStore collection by id. Other URIs are routed by scheme,
    * either querying the URI or returning its path; anything unmatched ends at null.
    */
   public static String getPathFromDocumentUri(Context context, Uri uri) {
      boolean isKitKat = Build.VERSION.SDK_INT >= 19;
      Uri contentUri = null;

      if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
         if (isExternalStorageDocument(uri)) {
            // The document id splits into a type, which must match a fixed name ignoring case, and
            // the remainder used as the relative path.
            String[] split = DocumentsContract.getDocumentId(uri).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String type = split[0];
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
               return Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
            }
         } else {
            if (isDownloadsDocument(uri)) {
               String documentId = DocumentsContract.getDocumentId(uri);
               try {
                  return getDataColumn(context, ContentUris.withAppendedId(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(documentId).longValue()), (String)null, (String[])null);
               } catch (NumberFormatException e) {
                  // newer downloads providers name a document by more than a number: no path is known for it
                  return null;
               }
            }

            if (isMediaDocument(uri)) {
               String[] split = DocumentsContract.getDocumentId(uri).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
               String type = split[0];
               // The type picks the image, video or audio collection; the id's remainder is the
               // only selection argument.
               if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                  contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
               } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                  contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
               } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                  contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
               }

               StringDecoder.decode(new byte[]{}, new byte[]{});
               String[] selectionArgs = {split[1]};
               return getDataColumn(context, contentUri, StringDecoder.decode(new byte[]{}, new byte[]{}), selectionArgs);
            }
         }
      } else {
         if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            if (isGooglePhotosUri(uri)) {
               return uri.getLastPathSegment();
            }
            return getDataColumn(context, uri, (String)null, (String[])null);
         }

         if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
         }
      }

      return null;
   }

   /**
    * Like the three checks below, compares the authority exactly; a Uri without an authority gives
    * false, since String.equals(null) is false.
    */
   public static boolean isExternalStorageDocument(Uri uri) {
      return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
   }

   public static boolean isDownloadsDocument(Uri uri) {
      return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
   }

   public static boolean isMediaDocument(Uri uri) {
      return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
   }

   public static boolean isGooglePhotosUri(Uri uri) {
      return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
   }
}
