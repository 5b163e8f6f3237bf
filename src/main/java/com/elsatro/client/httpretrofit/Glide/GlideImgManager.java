/*
 * Static helpers that start a Glide load from a URL string or Uri into an ImageView with
 * placeholder and error drawables, optionally passing the result through a circle or
 * rounded-corner transformation chosen by an int type.
 */
package com.elsatro.client.httpretrofit.Glide;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * type: 0 circle, 1 rounded corners
 */

public class GlideImgManager {



    /**
     * Plain load with no transformation; error and placeHolder are drawable resource ids.
     */
    public static void  glideLoader(Context context, String url, int error, int placeHolder, final ImageView view
            )
    {

        Glide.with(context)
                .load(url)
                .placeholder(placeHolder)
                .error(error)
                .into(view);
    }

    /**
     * type 0 applies GlideCircleTransform and type 1 GlideRoundTransform built with 3; any other
     * value starts no load, leaving the view as it was.
     */
    public static void glideLoader(Context context, String url, int error, int placeHolder, final ImageView view,int type)
    {
        if (type==0)
        {
            Glide.with(context)
                    .load(url)
                    .placeholder(placeHolder)
                    .error(error)
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                    .into(view);
        }else if (1==type)
        {
            Glide.with(context)
                    .load(url)
                    .placeholder(placeHolder)
                    .error(error)
                    .transform(new BitmapTransformation[]{new GlideRoundTransform(context,3)})
                    .into(view);
        }

    }

    /**
     * Same type handling as the String overload, but the source is a Uri.
     */
    public static void glideLoaderUri(Context context, Uri url, int error, int placeHolder, final ImageView view,int type)
    {
        if (type==0)
        {
            Glide.with(context)
                    .load(url)
                    .placeholder(placeHolder)
                    .error(error)
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                    .into(view);
        }else if (1==type)
        {
            Glide.with(context)
                    .load(url)
                    .placeholder(placeHolder)
                    .error(error)
                    .transform(new BitmapTransformation[]{new GlideRoundTransform(context,3)})
                    .into(view);
        }

    }
}
