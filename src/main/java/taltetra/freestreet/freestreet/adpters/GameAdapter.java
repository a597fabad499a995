/*
 * RecyclerView adapter for a games list in which Datum items are shown as cards and position 1 is
 * kept for a native ad. The list holds three kinds of entries: Datum objects, a null placeholder
 * inserted by updateList, and the inflated ad View inserted by addNativeAd. getItemViewType gives
 * 1 for null entries, and NativeAds.onCreateViewHolder receives that as the view type.
 * onBindViewHolder fills only Datum entries and forwards clicks to the listener set through
 * setItemClickListener.
 */
package taltetra.freestreet.freestreet.adpters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.taltetra.mappstreetmaster.store.ads.NativeAds;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import taltetra.freestreet.R;
import taltetra.freestreet.application.MyApp;
import taltetra.freestreet.freestreet.models.Datum;

public class GameAdapter extends
        RecyclerView.Adapter<GameAdapter.MyViewHolder> {

    /**
     * Mixed list of Datum objects, null placeholders and the View of the current ad.
     */
    private List<Object> games;
    private onitemClick callback;
    private Activity activity;

    /**
     * The ad now shown at position 1, kept so its view can be unregistered when a newer ad
     * replaces it.
     */
    private NativeAd ad;
    private static final int AD_INDEX = 1;

    public GameAdapter(List<Object> games, Activity activity) {
        this.games = games;
        this.activity = activity;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title , date ;
        public ImageView imageView ;

        public LinearLayout playLayout ;

        public MyViewHolder(View view) {
            super(view);

            title = view.findViewById(R.id.textView);
            date = view.findViewById(R.id.date);
            imageView = view.findViewById(R.id.thumbImage);
            playLayout = view.findViewById(R.id.lock_layout);

        }

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = NativeAds.onCreateViewHolder(activity, parent, viewType, R.layout.item_news_flat_2, 2);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {

            // The cast throws for the ad View entry, and the catch below swallows it, leaving that
            // holder's view as created. Null placeholders return early.
            final Datum thumbData = (Datum) games.get(position);
            if (thumbData == null){
                return;
            }
            holder.title.setText(thumbData.getTitle());
            holder.date.setText(thumbData.getDescription());
            Picasso.with(MyApp.mContext).load(thumbData.getThumbnailUrl()).into(holder.imageView);
            holder.playLayout.setVisibility(View.GONE);


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the list at the position captured at bind time, so the item sent is
                    // whatever sits at that index when the click happens.
                    callback.onClick(games.get(position));
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    public void setItemClickListener(onitemClick mCallback){
        this.callback = mCallback;
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null placeholder entries get view type 1. Every other entry, including the ad View, gets
        // 0.
        return games.get(position) == null ? AD_INDEX : 0;
    }

    /**
     * Takes over the given list by reference. It inserts a null placeholder at NativeAds.AD_INDEX
     * only when the list is longer than that index and that slot is not already null, so a second
     * call on the same list adds no second placeholder.
     */
    public void updateList(ArrayList<Object> filterlist){
        this.games = filterlist;
        if (this.games.size() > NativeAds.AD_INDEX && this.games.get(NativeAds.AD_INDEX) != null){
            this.games.add(NativeAds.AD_INDEX, null);
        }

        notifyDataSetChanged();
    }

    public interface onitemClick{
        void onClick(Object item);
    }


    /**
     * Shows a new native ad at position 1 once the list has at least three entries, replacing any
     * earlier ad. The method is synchronized on the adapter, so two ads arriving together cannot
     * interleave their remove and insert steps.
     */
    public synchronized void addNativeAd(NativeAd ad) {
        if(ad == null) return;

        if(games == null || games.size() >= 2 + AD_INDEX) {
            // The previous ad is unregistered and its entry at position 1 removed before the new
            // one goes in, so ads do not pile up at that position.
            if (this.ad != null){
                this.ad.unregisterView();
                games.remove(AD_INDEX);
                this.ad = null;
                notifyDataSetChanged();

            }

            // New ad.
            this.ad = ad;
            // Inflated with no parent, so the view is not laid out yet.
            final View view = LayoutInflater.from(MyApp.mContext).inflate(R.layout.ad_list, null);
            inflateAd(ad, view);

            games.add(AD_INDEX, view);
            notifyDataSetChanged();
        }
    }



    private void inflateAd(NativeAd nativeAd, View adView) {
        // Setting the Text.
        final ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(View.VISIBLE);
        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdBody.setText(nativeAd.getAdBody());

        // Downloading and setting the ad icon.
        NativeAd.Image adIcon = nativeAd.getAdIcon();
        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

        // Sizing the media view from the cover image.
        NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
        int width = adCoverImage.getWidth();
        int height = adCoverImage.getHeight();

        DisplayMetrics dm = MyApp.mResources.getDisplayMetrics();

        // Because the view is freshly inflated, its width is still 0 here and the screen width is
        // used.
        int imageWidth = adView.getWidth() > 0 ? adView.getWidth() : dm.widthPixels;
        // Height follows the cover's aspect ratio, capped at a third of the screen height.
        // Example: width 1080 and a 1200x628 cover give 1080/1200*628 = 565.2, truncated to 565; a
        // 1920-pixel screen caps at 640, so the height is 565.
        int imageHeight = Math.min((int)((double)imageWidth / width * height), dm.heightPixels/3);

        nativeAdMedia.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageHeight));
        nativeAdMedia.setNativeAd(nativeAd);

        // Wire up the View with the native ad, the whole ad view will be clickable.
        nativeAd.registerViewForInteraction(adView);
    }

}
