package com.elsatro.client.httpretrofit.Glide;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.e_2;
import com.bumptech.glide.load.resource.bitmap.d;

/**
 * type: 0 circle, 1 rounded corners
 */

public class GlideImgManager {



    /**
     * Loads the url into view with the placeholder and error images and no transform.
     */
    public static void  glideLoader(Context context, String url, int error, int placeHolder, final ImageView view
            )
    {

        e_2.b(context)
                .a(url)
                .a(placeHolder)
                .b(error)
                .a(view);
    }

    /**
     * type 0 applies the circle crop and type 1 a GlideRoundTransform with 3. Any other type
     * starts no load, so the view keeps what it showed.
     */
    public static void glideLoader(Context context, String url, int error, int placeHolder, final ImageView view,int type)
    {
        if (type==0)
        {
            e_2.b(context)
                    .a(url)
                    .a(placeHolder)
                    .b(error)
                    .a(new d[]{new GlideCircleTransform(context)})
                    .a(view);
        }else if (1==type)
        {
            e_2.b(context)
                    .a(url)
                    .a(placeHolder)
                    .b(error)
                    .a(new d[]{new GlideRoundTransform(context,3)})
                    .a(view);
        }

    }

    /**
     * Same as the url overload but for a Uri, with the same type rule.
     */
    public static void glideLoaderUri(Context context, Uri url, int error, int placeHolder, final ImageView view,int type)
    {
        if (type==0)
        {
            e_2.b(context)
                    .a(url)
                    .a(placeHolder)
                    .b(error)
                    .a(new d[]{new GlideCircleTransform(context)})
                    .a(view);
        }else if (1==type)
        {
            e_2.b(context)
                    .a(url)
                    .a(placeHolder)
                    .b(error)
                    .a(new d[]{new GlideRoundTransform(context,3)})
                    .a(view);
        }

    }
}
