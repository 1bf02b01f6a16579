/*
 * Glide target that shows the loaded bitmap and sets the ImageView's height so the image keeps its
 * aspect ratio at the view's current width.
 */
package com.lanvaza.car.utils;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class TransformationUtils extends ImageViewTarget<Bitmap> {
    private ImageView target;
    public TransformationUtils(ImageView view) {
        super(view);
        this.target = view;
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        int imgWidth = resource.getWidth();
        int imgHeight = resource.getHeight();

        int vWidth = target.getWidth();
        // The 0.1 factors cancel, leaving view width over image width. A 1080-wide view and a
        // 540x300 image give scale 2.0 and height 600. A view with width 0 gets height 0.
        float scale = (float) (vWidth *0.1) / (float) (imgWidth *0.1);
        int vHeight =(int) (imgHeight *scale);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        params.height = vHeight;
        target.setLayoutParams(params);
    }
}
