/*
 * Shows one full-screen image from a URL with a loading spinner, closing its activity when the
 * photo is tapped. newInstance stores the URL in the arguments, onCreate reads it back, and
 * onCreateView inflates the layout, attaches a PhotoViewAttacher to the image and finds the
 * spinner. onActivityCreated, which runs after onCreateView, starts the Glide load, and its target
 * callbacks show or hide the spinner.
 */
package com.elsatro.client.module.discountpage;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.elsatro.client.R;
import com.elsatro.client.utils.LogUtils;
import com.elsatro.client.view.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment {
    /**
     * Set in onCreate from the "url" argument; null when the fragment has no arguments.
     */
    private String mImageUrl;
    private ImageView mImageView;
    private ProgressBar progressBar;
    private PhotoViewAttacher mAttacher;

    /**
     * The key "url" must match the one read in onCreate.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    /**
     * Fragments are recreated through this no-argument constructor, which is why the URL travels
     * in the arguments bundle rather than a constructor parameter.
     */
    public ImageDetailFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs mImageView and progressBar from onCreateView, which the fragment lifecycle runs
        // before onActivityCreated.
        Glide.with(getActivity()).
                load(mImageUrl).
                into(new GlideDrawableImageViewTarget(mImageView) {
                    @Override
                    protected void setResource(GlideDrawable resource) {
                        super.setResource(resource);
                        LogUtils.d("放置图片");
                    }

                    // Called as the load begins (onStart is Glide's lifecycle start, called before it).
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        // onLoadFailed, onStop and onResourceReady each hide the spinner again, so
                        // it does not stay visible whichever way the load ends.
                        progressBar.setVisibility(View.VISIBLE);
                        LogUtils.d("开始了");
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onStop() {
                        super.onStop();
                        progressBar.setVisibility(View.GONE);
                        LogUtils.d("停止了");
                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        super.onResourceReady(resource, glideAnimation);
                        // 这里面可以拿到图片
                        progressBar.setVisibility(View.GONE);
                        LogUtils.d("完成了");
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);

        mImageView = (ImageView) v.findViewById(R.id.image);

        mAttacher = new PhotoViewAttacher(mImageView);
        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View arg0, float arg1, float arg2) {
                // Any tap on the photo closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });

        progressBar = (ProgressBar) v.findViewById(R.id.loading);

        return v;
    }
}
