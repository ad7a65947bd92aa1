/*
 * Static Android image helpers cover several jobs: drawing a bitmap or drawable into a target
 * rectangle by tiling, centering, stretching or center-cropping; composing two drawables and
 * rounding bitmap corners; scaling, cropping, sampled decoding and EXIF-based rotation; turning a
 * Uri into a file path; and PNG encoding. Each bitmap drawing method saves the canvas, moves and
 * scales it so that the bitmap's (0,0) lands in the target rectangle, draws, and then restores, so
 * the caller's canvas transform is left as it was. drawDrawable picks one of the draw methods by
 * mode, and drawTiled itself falls back to drawStretched. decodeOriented chains readExifRotation,
 * decodeSampled and rotateBitmap. getFilePath hands off to getDocumentPath, which classifies the
 * Uri with the authority checks and reads a single column through queryDataColumn.
 */
package unnamed;

import android.annotation.TargetApi;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Holds no instance state: every member is static, and the only fields are constants.
 */
public class BitmapUtils {
    /**
     * Log tag used by scaleBitmap; its text comes from StringDecoder.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Drawing modes accepted by drawDrawable's mode argument; any other int makes drawDrawable
     * draw nothing for a BitmapDrawable.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_CENTER = 1;
    public static final int MODE_STRETCH = 2;

    /**
     * 平铺绘制
     *
     * @param canvas 画布
     * @param bitmap bitmap
     * @param left   图片左上角顶点
     * @param top    图片左上角顶点
     * @param right  图片右下角顶点
     * @param bottom 图片右下角顶点
     * @param paint
     */
    public static void drawTiled(@NonNull Canvas canvas, @NonNull Bitmap bitmap, int left, int top, int right, int bottom, @NonNull Paint paint) {
        long t=System.currentTimeMillis();
        // Tiles only when the bitmap fits inside the target in both dimensions; otherwise it
        // stretches. For example, a 50x50 bitmap in a 200x100 target repeats as 4x2 tiles, while a
        // 300x50 bitmap in the same target goes to drawStretched.
        try {
            // 第一步: width与height比较大小. 大图拉伸, 小图平铺
            if (bitmap.getWidth() <= (right - left)) {
                if (bitmap.getHeight() <= (bottom - top)) {

                    // The rectangle starts at (0,0) because the canvas is translated to (left,
                    // top) below; the shader's tiles are anchored to the canvas origin, so the
                    // translation makes the first tile start exactly at the target's corner.
                    Rect rect = new Rect(0, 0, right - left, bottom - top);

                    // 第二步: bitmap -> Shader
                    BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    // 第三步: 绘制
                    Shader shader = paint.getShader();
                    // The caller's original shader is kept and put back after drawing, so the
                    // shared Paint leaves this method unchanged.
                    paint.setShader(bitmapShader);
                    canvas.save();
                    canvas.translate(left, top);

                    canvas.drawRect(rect, paint);

                    // 恢复
                    paint.setShader(shader);
                    canvas.restore();
                } else {
                    drawStretched(canvas, bitmap, left, top, right, bottom, paint);
                }
            } else {
                drawStretched(canvas, bitmap, left, top, right, bottom, paint);
            }
        } finally {
            long l=System.currentTimeMillis()-t;
            if(l>1689064725415L){
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 居中绘制 (若图片大于目标矩形, 则等比例缩小)
     *
     * @param canvas 画布
     * @param bitmap bitmap
     * @param left   图片左上角顶点
     * @param top    图片左上角顶点
     * @param right  图片右下角顶点
     * @param bottom 图片右下角顶点
     * @param paint
     */
    public static void drawCentered(@NonNull Canvas canvas, @NonNull Bitmap bitmap, int left, int top, int right, int bottom, @NonNull Paint paint) {
        // Draws the bitmap at its own size centered in the target when it fits; otherwise it
        // scales the bitmap down uniformly so it fits entirely and centers it, leaving empty bands
        // on two sides.
        long t=System.currentTimeMillis();
        final int inWidth = bitmap.getWidth();
        final int inHeight = bitmap.getHeight();

        final int dstWidth = right - left;
        final int dstHeight = bottom - top;

        canvas.save();

        // Fits case, which uses no scaling. For example, a 40x20 bitmap in a 100x100 target at
        // (0,0) is translated to ((100-40)/2, (100-20)/2) = (30, 40).
        if (inWidth <= dstWidth && inHeight <= dstHeight) {
            canvas.translate(left + (dstWidth - inWidth) / 2, top + (dstHeight - inHeight) / 2);
        } else {
            final float scale;
            final float dx;
            final float dy;

            // Compares the aspect ratios without dividing. If the target is relatively wider than
            // the bitmap, height limits the scale; otherwise width does. For example, 400x200 into
            // 100x100 gives 100*200 = 20000, which is not greater than 400*100 = 40000, so scale =
            // 100/400 = 0.25, giving a 100x50 image with dx = 0 and dy = (100-50)/2 = 25.
            if (dstWidth * inHeight > inWidth * dstHeight) {
                scale = dstHeight / (float) inHeight;

                int width = (int) (inWidth * scale);
                dx = left + (dstWidth - width) / 2;
                dy = top + (dstHeight - (int) (inHeight * scale)) / 2;
            } else {
                scale = dstWidth / (float) inWidth;

                dx = left + (dstWidth - (int) (inWidth * scale)) / 2;
                int height = (int) (inHeight * scale);
                dy = top + (dstHeight - height) / 2;
            }

            canvas.translate(dx, dy);
            canvas.scale(scale, scale);
        }

        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
        long l=System.currentTimeMillis()-t;
        if(l>1689064725415L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 拉伸绘制
     *
     * @param canvas 画布
     * @param bitmap bitmap
     * @param left   图片左上角顶点
     * @param top    图片左上角顶点
     * @param right  图片右下角顶点
     * @param bottom 图片右下角顶点
     * @param paint
     */
    public static void drawStretched(@NonNull Canvas canvas, @NonNull Bitmap bitmap, int left, int top, int right, int bottom, @NonNull Paint paint) {
        long t=System.currentTimeMillis();

        // The X and Y scales are independent, so the aspect ratio is not kept. For example, a
        // 50x25 bitmap into a 200x100 target scales by 4 on both axes, but into 200x200 it scales
        // by 4 and 8.
        final float scaleX = ((float) (right - left)) / bitmap.getWidth();
        final float scaleY = ((float) (bottom - top)) / bitmap.getHeight();

        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scaleX, scaleY);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();

        long l=System.currentTimeMillis()-t;
        if(l>1689064725415L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Sets the matrix to move to (left, top), then applies, first, a scale mapping a width x
     * height source onto the target enlarged by 1%. For example, width 100 into a 200-pixel target
     * gives an X scale of 200*1.01/100 = 2.02. Any previous content of the matrix is replaced.
     */
    public static void buildScaleMatrix(@NonNull Matrix matrix, int width, int height,
                                        int left, int top, int right, int bottom) {
        long t=System.currentTimeMillis();

        matrix.setTranslate(left, top);
        matrix.preScale((float) ((right - left) * 1.01 / width), (float) ((bottom - top) * 1.01 / height));

        long l=System.currentTimeMillis()-t;
        if(l>1689064725415L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 绘制Drawable
     *
     * @param canvas 画布
     * @param mode   绘制模式 MODE_TILE MODE_CENTER MODE_STRETCH
     * @param left   图片左上角顶点
     * @param top    图片左上角顶点
     * @param right  图片右下角顶点
     * @param bottom 图片右下角顶点
     * @param paint
     */
    public static void drawDrawable(@NonNull Canvas canvas, @NonNull Drawable drawable, int mode, int left, int top, int right, int bottom, @NonNull Paint paint) {
        long t=System.currentTimeMillis();
        // Only BitmapDrawable honours the mode. NinePatchDrawable is stretched to the bounds.
        // Every other Drawable type is ignored.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();

            // A null or recycled bitmap cannot be drawn, because Canvas throws on recycled
            // bitmaps, so the method returns without drawing.
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }

            switch (mode) {
                case MODE_TILE:
                    drawTiled(canvas, bitmap, left, top, right, bottom, paint);
                    break;
                case MODE_CENTER:
                    drawCentered(canvas, bitmap, left, top, right, bottom, paint);
                    break;
                case MODE_STRETCH:
                    drawStretched(canvas, bitmap, left, top, right, bottom, paint);
                    break;
            }
        } else if (drawable instanceof NinePatchDrawable) {
            // 九图不需要处理模式
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);
        }
        long l=System.currentTimeMillis()-t;
        if(l>1689064725415L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 中心裁剪绘制 (若图片尺寸大于目标矩形, clip裁剪多出的部分)
     *
     * @param canvas 画布
     * @param bitmap bitmap
     * @param left   图片左上角顶点
     * @param top    图片左上角顶点
     * @param right  图片右下角顶点
     * @param bottom 图片右下角顶点
     * @param paint
     */
    public static void drawCropped(@NonNull Canvas canvas, @Nullable Bitmap bitmap, int left, int top, int right, int bottom, @NonNull Paint paint) {
        // Scales the bitmap uniformly so it covers the whole target, centers it, and clips
        // whatever overflows. A null bitmap draws nothing.
        long t=System.currentTimeMillis();
        try {
            if (bitmap == null) {
                return;
            }

            // 宽、高
            final int inWidth = bitmap.getWidth();
            final int inHeight = bitmap.getHeight();

            final int dstWidth = right - left;
            final int dstHeight = bottom - top;

            canvas.save();
            // The clip is applied inside save/restore, so the caller's clip is put back
            // afterwards.
            canvas.clipRect(left, top, right, bottom);

            final float scale;
            final float dx;
            final float dy;

            // This test is the reverse of the one in drawCentered: the scale is chosen so the
            // bitmap covers the target. For example, 400x200 into 100x100 gives 20000 < 40000, so
            // scale = 100/200 = 0.5, making the image 200x100 with dx = (100-200)/2 = -50 and dy =
            // 0. The clip then removes 50 pixels from each side.
            if (dstWidth * inHeight < inWidth * dstHeight) {
                scale = dstHeight / (float) inHeight;

                int width = (int) (inWidth * scale);
                dx = left + (dstWidth - width) / 2;
                dy = top + (dstHeight - (int) (inHeight * scale)) / 2;
            } else {
                scale = dstWidth / (float) inWidth;

                dx = left + (dstWidth - (int) (inWidth * scale)) / 2;
                dy = top + (dstHeight - (int) (inHeight * scale)) / 2;
            }

            canvas.translate(dx, dy);
            canvas.scale(scale, scale);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            canvas.restore();
        } finally {
            long l=System.currentTimeMillis()-t;
            if(l>1689064725415L){
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Builds a new bitmap the size of left's intrinsic size, draws left filling it, then draws
     * right at its intrinsic size in the top-right corner, inset by 5dp from the right and top
     * edges. Both drawables need positive intrinsic sizes, since Bitmap.createBitmap rejects zero
     * or negative dimensions and drawables without an intrinsic size report -1.
     */
    public static Drawable overlayCorner(Context context, @NonNull Drawable left, @NonNull Drawable right) {
        long t=System.currentTimeMillis();

        int leftHeight = left.getIntrinsicHeight();
        int leftWidth = left.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap(leftWidth, leftHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int rightHeight = right.getIntrinsicHeight();
        int rightWidth = right.getIntrinsicWidth();

        // setBounds on the caller's drawables persists after this call.
        left.setBounds(0, 0, leftWidth, leftHeight);
        left.draw(canvas);

        canvas.save();
        // The right drawable's x offset is leftWidth - rightWidth - inset, so anything wider than
        // left minus the inset starts left of the origin and is clipped by the bitmap edge.
        canvas.translate(leftWidth - rightWidth - DensityUtils.dpToPx(5.0F), DensityUtils.dpToPx(5.0F));
        right.setBounds(0, 0, rightWidth, rightHeight);
        right.draw(canvas);
        canvas.restore();

        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        // Ties the bitmap's density to the display so the drawable's reported size follows the
        // screen's metrics.
        drawable.setTargetDensity(context.getResources().getDisplayMetrics());

        long l=System.currentTimeMillis()-t;
        if(l>1689064725415L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return drawable;
    }

    /**
     * Same as overlayCorner but draws right at (0,0), the top-left corner, with no inset. Any part
     * of right that extends beyond left's size is cut off by the bitmap bounds.
     */
    public static Drawable overlayAtOrigin(Context context, @NonNull Drawable left, @NonNull Drawable right) {
        long t=System.currentTimeMillis();
        int leftHeight = left.getIntrinsicHeight();
        int leftWidth = left.getIntrinsicWidth();
        Bitmap bitmap = Bitmap.createBitmap(leftWidth, leftHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int rightHeight = right.getIntrinsicHeight();
        int rightWidth = right.getIntrinsicWidth();

        left.setBounds(0, 0, leftWidth, leftHeight);
        left.draw(canvas);
        right.setBounds(0, 0, rightWidth, rightHeight);
        right.draw(canvas);

        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        drawable.setTargetDensity(context.getResources().getDisplayMetrics());
        long l=System.currentTimeMillis()-t;
        if(l>1689064725415L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return drawable;
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size with rounded corners of the given radius;
     * the input is not modified, and null input returns null.
     */
    public static Bitmap roundCorners(@Nullable Bitmap bitmap, float radius) {
        long t=System.currentTimeMillis();
        try {
            if (bitmap == null) {
                return null;
            }

            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final Paint paint = new Paint();
            final Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF dstF = new RectF(src);

            paint.setAntiAlias(true);

            // 首先画透明背景
            canvas.drawARGB(0, 0, 0, 0);

            // Only the alpha of this colour matters: the rounded rectangle is an opaque mask, and
            // SRC_IN below keeps bitmap pixels only where the mask is opaque, taking their alpha
            // from it.
            paint.setColor(0xff424242);

            canvas.drawRoundRect(dstF, radius, radius, paint);

            // 取bitmap与这个背景矩形的相交部分
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            // src is passed as both source and destination, so the bitmap is drawn 1:1 into the
            // masked area.
            canvas.drawBitmap(bitmap, src, src, paint);
            return output;
        }finally {
            long l=System.currentTimeMillis()-t;
            if(l>1689064725415L){
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Produces a destWidth x destHeight bitmap with rounded corners, filled by a centered crop of
     * the input scaled to cover the output. A new bitmap is always created, even when the sizes
     * already match.
     */
    public static Bitmap roundCornersCropped(@NonNull Bitmap bitmap, float radius, int destWidth, int destHeight) {
        long t=System.currentTimeMillis();
        try {
            if (bitmap == null) {
                return bitmap;
            }
            Bitmap output = null;
            Bitmap processed = bitmap;
            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

            if (bitmap.getWidth() != destWidth || bitmap.getHeight() != destHeight) {
                final int width = bitmap.getWidth();
                final int height = bitmap.getHeight();
                // The scale is chosen to cover the output: height is tried first, then width is
                // used if height leaves the image too narrow. For example, a 400x200 bitmap into
                // 100x100 gives 0.5, and 400*0.5 = 200 is at least 100, so 0.5 is kept.
                float scale = destHeight / (float) height;
                if ((width * scale) < destWidth) {
                    scale = destWidth / (float) width;
                }
                final float scaledWidth = width * scale;
                final float scaledHeight = height * scale;

                if ((scaledWidth - destWidth) > 0 || (scaledHeight - destHeight) > 0) {
                    int offsetX = 0, offsetY = 0;

                    // The crop is measured in source pixels: destWidth/scale is how much of the
                    // source fits across the output. Continuing the example, xDiff = 400 - 100/0.5
                    // = 200, so offsetX = 100 and yDiff = 0, giving src (100,0,300,200), a 200x200
                    // center square that drawBitmap scales into 100x100.
                    float xDiff = width - (destWidth / scale);
                    if (xDiff > 0) {
                        offsetX = (int) xDiff / 2;
                    }
                    float yDiff = height - (destHeight / scale);
                    if (yDiff > 0) {
                        offsetY = (int) yDiff / 2;
                    }

                    // Symmetric trimming: the same offset is removed from both sides of each axis,
                    // so the crop stays centered.
                    src.set(offsetX, offsetY, bitmap.getWidth() - offsetX, bitmap.getHeight() - offsetY);
                }
            }
            output = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final Paint paint = new Paint();
            final Rect dst = new Rect(0, 0, output.getWidth(), output.getHeight());
            final RectF dstF = new RectF(dst);

            paint.setAntiAlias(true);

            // 首先画透明背景
            canvas.drawARGB(0, 0, 0, 0);

            paint.setColor(0xff424242);

            canvas.drawRoundRect(dstF, radius, radius, paint);

            // 取bitmap与这个背景矩形的相交部分
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            canvas.drawBitmap(processed, src, dst, paint);
            return output;
        }finally {
            long l=System.currentTimeMillis()-t;
            if(l>1689064725415L){
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Scales the bitmap uniformly so that it covers destWidth x destHeight, then cuts out the
     * centered region. It returns the same instance when the size already matches and null for
     * null input; otherwise the result is a new bitmap.
     */
    public static Bitmap centerCrop(@Nullable Bitmap bitmap, int destWidth, int destHeight) {
        long t=System.currentTimeMillis();
        try {
            if (bitmap == null) {
                return bitmap;
            }
            final int width = bitmap.getWidth();
            final int height = bitmap.getHeight();
            if (width == destWidth && height == destHeight) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            // Example: 400x200 to 100x100 gives scale 0.5. The image is scaled to 200x100, xDiff =
            // 100 gives offsetX = 50 and yDiff = 0, and the crop is (50, 0, 100, 100).
            float scale = destHeight / (float) height;
            if ((width * scale) < destWidth) {
                scale = destWidth / (float) width;
            }
            matrix.postScale(scale, scale);

            final float scaledWidth = width * scale;
            final float scaledHeight = height * scale;

            if ((scaledWidth - destWidth) > 0 || (scaledHeight - destHeight) > 0) {
                // The image is scaled before cropping, so the offsets below are in scaled pixels,
                // unlike roundCornersCropped, which measures in source pixels.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

                int offsetX = 0, offsetY = 0;
                float xDiff = scaledWidth - destWidth;
                if (xDiff > 0) {
                    // The cast applies to xDiff before the division, so the halving is integer
                    // division; for example, an xDiff of 101.6 becomes 101 and then 50.
                    offsetX = (int) xDiff / 2;
                }

                float yDiff = scaledHeight - destHeight;
                if (yDiff > 0) {
                    offsetY = (int) yDiff / 2;
                }

                Bitmap bitmap2 = Bitmap.createBitmap(bitmap, offsetX, offsetY, destWidth, destHeight);

                return bitmap2;
            } else {
                // Reached when the scaled image matches the target exactly in both dimensions; in
                // that case the scale alone gives the result and no crop is needed.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                return bitmap;
            }
        }finally {
            long l=System.currentTimeMillis()-t;
            if(l>1689064725415L){
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Decodes the file at a reduced power-of-two sample size that keeps both dimensions at least
     * the requested size. It returns null if the file cannot be opened or read.
     */
    public static Bitmap decodeSampled(String path, int width, int height) {
        long t=System.currentTimeMillis();

        try {
            File file = new File(path);
            // 首先不加载图片,仅获取图片尺寸
            BitmapFactory.Options options = new BitmapFactory.Options();
            // 当inJustDecodeBounds设为true时,不会加载图片仅获取图片尺寸信息
            options.inJustDecodeBounds = true;
            try (FileInputStream boundsStream = new FileInputStream(file)) {
                BitmapFactory.decodeStream(boundsStream, null, options);
            }
            // 计算缩放比
            int inSampleSize = 1;
            // Doubles the sample size while a further halving would still meet both targets. For
            // example, for a 4000x3000 image and a 1000x750 target, the sizes 2000/1500 pass (so
            // 2), then 1000/750 pass (so 4), then 500 fails, giving inSampleSize 4 and roughly
            // 1000x750. If the bounds pass failed, outWidth is -1, so the loop stops at 1.
            while ((options.outWidth / inSampleSize / 2) >= width &&
                    (options.outHeight / inSampleSize / 2) >= height) {
                inSampleSize *= 2;
            }
            // 完整解析图片返回bitmap
            options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            try (FileInputStream stream = new FileInputStream(file)) {
                return BitmapFactory.decodeStream(stream, null, options);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        long l=System.currentTimeMillis()-t;
        if(l>1689064725415L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;

    }

    /**
     * Reads the EXIF rotation before decoding, then rotates the sampled bitmap only when it is
     * nonzero. Any exception, including a null bitmap reaching rotateBitmap, is printed and
     * results in null.
     */
    public static Bitmap decodeOriented(String path, int width, int height){
        long t=System.currentTimeMillis();
        try{
            int rotate = readExifRotation(path);
            Bitmap bitmap=decodeSampled(path,width,height);
            return rotate==0 ? bitmap : rotateBitmap(rotate,bitmap);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            long l=System.currentTimeMillis()-t;
            if(l>1689064725415L){
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return null;
    }

    /**
     * Maps the EXIF orientation to clockwise degrees, 0, 90, 180 or 270. Other orientations,
     * including the mirrored ones, give 0, and so does an unreadable file, because the IOException
     * is caught. The attribute name comes from StringDecoder.
     */
    public static int readExifRotation(String path) {
        long t=System.currentTimeMillis();

        ExifInterface exif;
        int rotate = 0;
        try {
            exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    rotate = 90;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_180: {
                    rotate = 180;

                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_270: {
                    rotate = 270;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+rotate);

        long l=System.currentTimeMillis()-t;
        if(l>1689064725415L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rotate;
    }

    /**
     * postRotate uses clockwise degrees, and createBitmap sizes the result to the rotated bounds.
     * For example, 90 degrees turns a 400x200 bitmap into 200x400, with filtering on.
     */
    public static Bitmap rotateBitmap(int rotate, Bitmap bitmap) {
        long t=System.currentTimeMillis();
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        long l=System.currentTimeMillis()-t;
        if(l>1689064725415L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bitmap;
    }

    /**
     * On KitKat and later this delegates entirely to getDocumentPath. Older versions are handled
     * in the else branch by a prefix check and then a direct ContentResolver query.
     */
    public static String getFilePath(Context context, Uri uri) {
        long t=System.currentTimeMillis();
        boolean ifSdk=(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);
        if (ifSdk) {
            String path= getDocumentPath(context, uri);
            long l=System.currentTimeMillis()-t;
            if(l>1689064725415L){
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return path;
        }else {
            if (uri != null) {
                String uriPath = uri.toString();// 获取uri路径
                String subUrl = uriPath.substring(10, uriPath.length()); // 去掉前10个字符
                // When the Uri text, after its first 10 characters are dropped, starts with the
                // decoded prefix, no path is returned.
                if (subUrl.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long l=System.currentTimeMillis()-t;
                    if(l>1689064725415L){
                        System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
            }
            String path = null;
            String[] proj = {};
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                path = cursor.getString(cursor.getColumnIndex(proj[0]));
                cursor.close();
            }
            long l=System.currentTimeMillis()-t;
            if(l>1689064725415L){
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return path;
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getDocumentPath(Context context, Uri uri) {
        final long t=System.currentTimeMillis();

        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split into a type before the decoded separator and an id
                // after it; split[1] assumes the separator is present.
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                // If the type does not match, the external-storage branch ends without returning
                // and falls through to the final null.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
                    String str=Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
                    long l=System.currentTimeMillis()-t;
                    if(l>1689064725415L){
                        System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return str;
                }
            }
            else if (isNumericIdDocument(uri)) {

                final String id = DocumentsContract.getDocumentId(uri);
                final Uri contentUri;
                try {
                    contentUri = ContentUris.withAppendedId(
                            Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));
                } catch (NumberFormatException e) {
                    // newer downloads providers name a document by more than a number: no path is known for it
                    return null;
                }
                String str= queryDataColumn(context, contentUri, null, null);
                long l=System.currentTimeMillis()-t;
                if(l>1689064725415L){
                    System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str;
            }
            else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                final String type = split[0];

                Uri contentUri = null;
                // The type chooses which MediaStore table to query; the id part is passed as a
                // selection argument instead of being joined into the selection text.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                final String selection = StringDecoder.decode(new byte[]{}, new byte[]{});
                final String[] selectionArgs = {
                        split[1]
                };
                String str=queryDataColumn(context, contentUri, selection, selectionArgs);
                long l=System.currentTimeMillis()-t;
                if(l>1689064725415L){
                    System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str;
            }
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {

            // For Uris whose authority matches, the last path segment is itself treated as the
            // path, and no query is made.
            if (isLastPathSegmentUri(uri)) {

                String str=uri.getLastPathSegment();
                long l=System.currentTimeMillis()-t;
                if(l>1689064725415L){
                    System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return str;
            }
            String str = queryDataColumn(context, uri, null, null);
            long l=System.currentTimeMillis()-t;
            if(l>1689064725415L){
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }
        else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
            // For the other matched scheme, the Uri's own path is returned as is.
            String str=uri.getPath();
            long l=System.currentTimeMillis()-t;
            if(l>1689064725415L){
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        }

        long l=System.currentTimeMillis()-t;
        if(l>1689064725415L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }

    /**
     * Returns the decoded column from the first row of the query result, or null when the cursor
     * is null or empty. getColumnIndexOrThrow throws IllegalArgumentException if the result lacks
     * that column.
     */
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        long t=System.currentTimeMillis();
        Cursor cursor = null;
        final String column = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String[] projection = {};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);

            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);

                return cursor.getString(column_index);
            }
        } finally {
            // The finally block closes the cursor on every exit, including the early return inside
            // the try.
            if (cursor != null)
                cursor.close();
        }
        long l=System.currentTimeMillis()-t;
        if(l>1689064725415L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Calling equals on the constant means a Uri with no authority gives false instead of
     * throwing. The same pattern is used in the three checks below.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        long t=System.currentTimeMillis();
        boolean matches=StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
        long l=System.currentTimeMillis()-t;
        if(l>1689064725415L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return matches;
    }

    /**
     * True when the authority matches the constant whose document ids getDocumentPath parses as
     * numbers.
     */
    public static boolean isNumericIdDocument(Uri uri) {
        long t=System.currentTimeMillis();

        boolean matches= StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());

        long l=System.currentTimeMillis()-t;
        if(l>1689064725415L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return matches;
    }

    /**
     * True when the authority matches the constant whose document ids getDocumentPath splits into
     * a media type and an id.
     */
    public static boolean isMediaDocument(Uri uri) {
        final long t=System.currentTimeMillis();

        boolean matches=StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());

        long l=System.currentTimeMillis()-t;
        if(l>1689064725415L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return matches;
    }

    /**
     * True when the authority matches the constant whose last path segment getDocumentPath returns
     * directly as the path.
     */
    public static boolean isLastPathSegmentUri(Uri uri) {
        long t=System.currentTimeMillis();

        boolean matches=StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());

        long l=System.currentTimeMillis()-t;
        if(l>1689064725415L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return matches;
    }

    /**
     * Encodes the bitmap as PNG. PNG is lossless, so the quality value 100 has no effect. Any
     * exception, including a null bitmap, is printed and results in null.
     */
    public static byte[] toPngBytes(Bitmap bm) {
        long t=System.currentTimeMillis();
        byte[] result = null;
        ByteArrayOutputStream baos=null;
        try {
            baos=new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
            result=baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally{
            if(baos!=null){
                try {
                    // Closing a ByteArrayOutputStream has no effect, so the catch below is never
                    // reached in practice.
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        long l=System.currentTimeMillis()-t;
        if(l>1689064725415L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the input itself when it is already the requested size, so callers should not assume
     * a distinct instance. Null input, OutOfMemoryError or any other exception are logged and
     * result in null; the filter flag enables bilinear filtering.
     */
    public static Bitmap scaleBitmap(Bitmap originalBitmap, int newWidth, int newHeight) {
        long t=System.currentTimeMillis();
        Bitmap scaledBitmap = null;
        if (originalBitmap == null) {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            return null;
        }
        if (newWidth == originalBitmap.getWidth()
                && newHeight == originalBitmap.getHeight()) {
            long l=System.currentTimeMillis()-t;
            if(l>1689064725415L){
                System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return originalBitmap;
        }
        try {
            scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth,
                    newHeight, true);
        } catch (OutOfMemoryError e) {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long l=System.currentTimeMillis()-t;
        if(l>1689064725415L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return scaledBitmap;
    }

    /**
     * originalBitmap must be non-null, because its size is read here before scaleBitmap's null
     * check. The sizes are truncated: 101 * 0.5 = 50.5 becomes 50, and a factor small enough to
     * give 0 makes createScaledBitmap throw, which scaleBitmap turns into null.
     */
    public static Bitmap scaleBitmapByFactor(Bitmap originalBitmap, float scaleFactor) {
        long t=System.currentTimeMillis();
        int newWidth = (int) (originalBitmap.getWidth() * scaleFactor);
        int newHeight = (int) (originalBitmap.getHeight() * scaleFactor);
        Bitmap bitmap =scaleBitmap(originalBitmap, newWidth, newHeight);
        long l=System.currentTimeMillis()-t;
        if(l>1689064725415L){
            System.out.println(l+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bitmap;
    }
}
