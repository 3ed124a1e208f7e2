/*
 * Glide transformation that first center-crops an image to the requested size through CenterCrop.
 * It then redraws the result into an ARGB_8888 bitmap clipped to a rounded rectangle whose rounded
 * corners are picked by cornerType. transform chains super.transform into roundBitmap. roundBitmap
 * paints the cropped image through a BitmapShader along the path that drawCorners builds from
 * radius and cornerType. equals, hashCode and updateDiskCacheKey all depend on radius and
 * cornerType, so instances with equal settings produce the same cache key, and a change to either
 * setting produces a different one.
 */
package com.beans.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;
import java.util.Objects;

public class RoundedCenterTransformation extends CenterCrop {

  /**
   * Used as both the x and y radius of each rounded corner, in pixels of the cropped bitmap.
   */
  public float radius;
  /**
   * Must not be null: switching on a null enum in drawCorners throws NullPointerException.
   */
  public CornerType cornerType;
  /**
   * Single values round one corner or one side; the combined values round a diagonal pair or three
   * corners, e.g. TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT leaves only the top-left corner square.
   */
  public enum CornerType {
    /**
     * 以下为裁剪part的属性类型
     */
    ALL, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, TOP, BOTTOM, LEFT, RIGHT,
    /**
     * 以下为裁剪part的属性组合类型
     */
    TOP_LEFT_BOTTOM_RIGHT,
    TOP_RIGHT_BOTTOM_LEFT,
    TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT,
    TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT
  }

  public RoundedCenterTransformation(float radius, CornerType cornerType) {
    super();
    this.radius = radius;
    this.cornerType = cornerType;
  }

  private void drawRoundedPath(float[] radius, Canvas canvas, Paint paint, Path path, int width, int height) {
    // The eight radii are x/y pairs for the top-left, top-right, bottom-right and bottom-left
    // corners in that order; with radius 12, TOP gives {12,12,12,12,0,0,0,0}, rounding only the
    // two top corners.
    path.addRoundRect(new RectF(0, 0, width, height), radius, Path.Direction.CW);
    canvas.drawPath(path, paint);
  }

  private void drawCorners(Canvas canvas, Paint paint, Path path, int width, int height) {
    float[] radius;
    // Each case only differs in which radius pairs are non-zero; the default is reached only by a
    // constant that no case lists.
    switch (cornerType) {
      case ALL:
        radius = new float[] {this.radius, this.radius, this.radius, this.radius, this.radius, this.radius, this.radius,
            this.radius};
        drawRoundedPath(radius, canvas, paint, path, width, height);
        break;
      case TOP_LEFT:
        radius = new float[] {this.radius, this.radius, 0, 0, 0, 0, 0, 0};
        drawRoundedPath(radius, canvas, paint, path, width, height);
        break;
      case TOP_RIGHT:
        radius = new float[] {0, 0, this.radius, this.radius, 0, 0, 0, 0};
        drawRoundedPath(radius, canvas, paint, path, width, height);
        break;
      case BOTTOM_RIGHT:
        radius = new float[] {0, 0, 0, 0, this.radius, this.radius, 0, 0};
        drawRoundedPath(radius, canvas, paint, path, width, height);
        break;
      case BOTTOM_LEFT:
        radius = new float[] {0, 0, 0, 0, 0, 0, this.radius, this.radius};
        drawRoundedPath(radius, canvas, paint, path, width, height);
        break;
      case TOP:
        radius = new float[] {this.radius, this.radius, this.radius, this.radius, 0, 0, 0, 0};
        drawRoundedPath(radius, canvas, paint, path, width, height);
        break;
      case BOTTOM:
        radius = new float[] {0, 0, 0, 0, this.radius, this.radius, this.radius, this.radius};
        drawRoundedPath(radius, canvas, paint, path, width, height);
        break;
      case LEFT:
        radius = new float[] {this.radius, this.radius, 0, 0, 0, 0, this.radius, this.radius};
        drawRoundedPath(radius, canvas, paint, path, width, height);
        break;
      case RIGHT:
        radius = new float[] {0, 0, this.radius, this.radius, this.radius, this.radius, 0, 0};
        drawRoundedPath(radius, canvas, paint, path, width, height);
        break;
      case TOP_LEFT_BOTTOM_RIGHT:
        radius = new float[] {this.radius, this.radius, 0, 0, this.radius, this.radius, 0, 0};
        drawRoundedPath(radius, canvas, paint, path, width, height);
        break;
      case TOP_RIGHT_BOTTOM_LEFT:
        radius = new float[] {0, 0, this.radius, this.radius, 0, 0, this.radius, this.radius};
        drawRoundedPath(radius, canvas, paint, path, width, height);
        break;
      case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
        radius = new float[] {this.radius, this.radius, this.radius, this.radius, this.radius, this.radius, 0, 0};
        drawRoundedPath(radius, canvas, paint, path, width, height);
        break;
      case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
        radius = new float[] {0, 0, this.radius, this.radius, this.radius, this.radius, this.radius, this.radius};
        drawRoundedPath(radius, canvas, paint, path, width, height);
        break;
      default:
        throw new RuntimeException("RoundedCorners type not belong to CornerType");
    }
  }


  private Bitmap roundBitmap(BitmapPool pool, Bitmap inBitmap) {
    if (inBitmap == null) {
      return null;
    } else {
      int width = inBitmap.getWidth();
      int height = inBitmap.getHeight();

      // Reuses a pooled bitmap of the same size when one is available and falls back to a new one
      // otherwise; either way it matches the input's size.
      Bitmap bitmap = pool.get(inBitmap.getWidth(), inBitmap.getHeight(), Bitmap.Config.ARGB_8888);
      if (bitmap == null) {
        bitmap = Bitmap.createBitmap(inBitmap.getWidth(), inBitmap.getHeight(), Bitmap.Config.ARGB_8888);
      }

      Canvas canvas = new Canvas(bitmap);
      Paint paint = new Paint();
      // CLAMP is harmless here because the shader bitmap and the target have the same size, so the
      // path never reaches beyond the image.
      paint.setShader(new BitmapShader(inBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
      paint.setAntiAlias(true);
      Path path = new Path();
      // Only the area inside the rounded path is painted, so the cut corners keep the target
      // bitmap's own pixels.
      drawCorners(canvas, paint, path, width, height);
      return bitmap;
    }
  }

  @Override
  public boolean equals(Object o) {
    // Must stay consistent with hashCode and updateDiskCacheKey: all three use radius and
    // cornerType.
    return o instanceof RoundedCenterTransformation && ((RoundedCenterTransformation) o).radius == radius
        && ((RoundedCenterTransformation) o).cornerType == cornerType;
  }

  @Override
  public Bitmap transform(BitmapPool pool, Bitmap inBitmap, int outWidth, int outHeight) {
    // Cropping happens before rounding: a 400x300 image asked for at 200x200 is first cropped to a
    // 200x200 square, then its corners are rounded at that square's edges.
    return this.roundBitmap(pool, super.transform(pool, inBitmap, outWidth, outHeight));
  }

  public static final String ID = "com.beans.baseGlideRoundedCornersTransform.1";
  public static final byte[] ID_BYTES;
  public static final int VERSION = 1;

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
    // Appends radius and cornerType as text after the ID bytes; radius 12 with TOP adds "12.0TOP".
    messageDigest.update((radius + "" + cornerType).getBytes(Key.CHARSET));
  }

  @Override
  public int hashCode() {
    // A fixed seed mixed with the same two fields that equals compares, so equal instances get
    // equal hashes.
    return Objects.hash(181358594, radius, cornerType);
  }

  static {
    // Encoded with Key.CHARSET, the charset also used for the radius and corner text in
    // updateDiskCacheKey.
    ID_BYTES = "com.beans.baseGlideRoundedCornersTransform.1".getBytes(Key.CHARSET);
  }
}
