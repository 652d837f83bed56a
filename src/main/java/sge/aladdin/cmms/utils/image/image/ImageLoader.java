package sge.aladdin.cmms.utils.image.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Puts images into views through Glide, which loads them off the main thread, scales them to the
 * view and replaces any load still pending for the same view.
 */
public class ImageLoader {

    public static void displayImage(SimpleDraweeView view, Uri uri) {
        Glide.with(view).load(uri).into(view);
    }

    public static void displayImage(SimpleDraweeView view, @DrawableRes int drawable) {
        Glide.with(view).load(drawable).into(view);
    }

    public static void displayImage(Context context, ImageView view, Uri uri) {
        Glide.with(context).load(uri).into(view);
    }
}
