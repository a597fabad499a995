/*
 * Stand-in for Facebook Audience Network's native ad, which can't be had here: it holds the
 * content that its creator gives it, and Picasso shows its images.
 */
package com.facebook.ads;

import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class NativeAd {

    public static class Image {
        private final String url;
        private final int width;
        private final int height;

        public Image(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private final String title, body, socialContext, callToAction;
    private final Image icon, coverImage;

    /**
     * Here the content comes straight from the caller, while the library's NativeAd is built from
     * a context and a placement id and gets its content by loading an ad.
     */
    public NativeAd(String title, String body, String socialContext, String callToAction, Image icon, Image coverImage) {
        this.title = title;
        this.body = body;
        this.socialContext = socialContext;
        this.callToAction = callToAction;
        this.icon = icon;
        this.coverImage = coverImage;
    }

    public String getAdTitle() {
        return title;
    }

    public String getAdBody() {
        return body;
    }

    public String getAdSocialContext() {
        return socialContext;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public Image getAdIcon() {
        return icon;
    }

    public Image getAdCoverImage() {
        return coverImage;
    }

    /**
     * The stand-in serves no ad clicks, so there is nothing to wire up or release.
     */
    public void registerViewForInteraction(View view) {
    }

    public void unregisterView() {
    }

    public static void downloadAndDisplayImage(Image image, ImageView view) {
        Picasso.with(view.getContext()).load(image.url).into(view);
    }
}
