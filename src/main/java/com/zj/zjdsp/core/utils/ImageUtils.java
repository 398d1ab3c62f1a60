/*
 * Loads a URL into an ImageView through Glide using the application context, silently dropping any
 * exception raised while starting the load.
 */
package com.zj.zjdsp.core.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageUtils {
    public static void loadImage(ImageView imageView, String url){
        try{
            Glide.with(imageView.getContext().getApplicationContext())
                    .load(url)
                    .into(imageView);
        }catch (Exception e){

        }
    }
}
