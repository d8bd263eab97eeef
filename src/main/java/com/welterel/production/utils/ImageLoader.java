/*
 * Loads images by URL through one lazily built Picasso instance. An empty address sets the
 * placeholder resource directly; otherwise that resource serves as both loading and error image.
 * loadCircle adds a transformation that crops the image to its centred square and paints it as a
 * disc.
 */
package com.welterel.production.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

/**
 * 图片加载（Picasso）；地址为空时只显示占位图
 */
public class ImageLoader {

    /**
     * Shared by all callers; it is created only in the synchronized getter below.
     */
    private static Picasso picasso;

    private static synchronized Picasso picasso(Context context) {
        if (picasso == null) {
            // The application context keeps the long-lived instance from holding on to the calling
            // activity.
            picasso = new Picasso.Builder(context.getApplicationContext()).build();
        }
        return picasso;
    }

    public static void load(Context context, String url, ImageView imageView, int placeholder) {
        // TextUtils.isEmpty is true for both null and "", and then Picasso is not called at all.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholder);
            return;
        }
        picasso(context).load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /**
     * 圆形图片
     */
    public static void loadCircle(Context context, String url, ImageView imageView, int placeholder) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholder);
            return;
        }
        picasso(context).load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .transform(new CircleTransformation())
                .into(imageView);
    }

    private static class CircleTransformation implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            // Crops the centre square: for a 200x100 source, size is 100, x is (200-100)/2 = 50
            // and y is 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            // When the crop covers the whole source, Bitmap.createBitmap can return the source
            // itself, which is why the recycle below checks for that.
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The CLAMP shader maps the square onto the canvas, and a circle with radius size/2 at
            // the centre fills exactly the inscribed disc. The corners stay transparent because
            // the result is ARGB_8888.
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float radius = size / 2f;
            canvas.drawCircle(radius, radius, radius, paint);

            if (squared != source) {
                squared.recycle();
            }
            // Picasso expects a transformation that returns a new bitmap to recycle the source it
            // was given.
            source.recycle();
            return result;
        }

        @Override
        public String key() {
            // Picasso adds this key to its cache key. It can be a constant because the
            // transformation has no parameters.
            return "circle";
        }
    }
}
