/*
 * LBaseAdapter for LMBanners. For each banner entry the library asks getView for a page. getView
 * inflates the banner item layout, loads the entry's picture with Glide and forwards clicks to the
 * BannerClickListener given at construction.
 */
package com.braneza.jld.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.adapter.LBaseAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.CommonBannerData;

/**
 * Builds each LMBanners page of the product and discover banners as a Glide-loaded image that
 * reports its page index on click (BannerViewFactory does the same for the home banners).
 */
public class BannerAdapter implements LBaseAdapter<CommonBannerData.DataBean.ListBean> {

    private final Context context;
    private final BannerClickListener listener;

    public BannerAdapter(Context context, BannerClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public View getView(LMBanners banners, Context context, final int position, CommonBannerData.DataBean.ListBean model) {
        // Inflated with the context stored at construction, not the one passed in.
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_banner_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.id_image);
        // DiskCacheStrategy.ALL keeps both the fetched picture and its resized result on disk, so
        // pages shown again need no new download.
        Glide.with(this.context).load(model.getPic())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed, and clicks are then ignored.
                if (listener != null) {
                    listener.onBannerClick(position);
                }
            }
        });
        return view;
    }

    public interface BannerClickListener {
        /**
         * Receives the page index captured when the page was built.
         */
        void onBannerClick(int position);
    }
}
