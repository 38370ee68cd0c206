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
import com.braneza.jld.android.module.BannerData;

/**
 * Builds each LMBanners page as a Glide-loaded image that reports its page index on click.
 */
public class BannerViewFactory implements LBaseAdapter<BannerData.DataBean.ListBean> {

    private Context                  context;//上下文
    private OnBannerClickListener    listener;//点击接口


    /**
     * 构造函数
     *
     * @param context  上下文
     * @param listener 点击图片回调接口
     */
    public BannerViewFactory(Context context, OnBannerClickListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public View getView(LMBanners banners, Context context, int index, BannerData.DataBean.ListBean model) {

        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflated without a parent, so the layout root's own layout params are not applied here.
        View view = inflater.inflate(R.layout.layout_banner_item, null);//加载布局文件
        ImageView imageView = (ImageView) view.findViewById(R.id.id_image);//获取图片id
        // The page index is kept in a tag so the click handler reads it from the clicked view.
        imageView.setTag(R.id.banner_item, index);//设置点击标识
        // DiskCacheStrategy.ALL keeps both source and resized images on disk, so revisited banners
        // avoid a reload.
        Glide.with(this.context).load(model.getPic())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);//加载图片
        imageView.setOnClickListener(new View.OnClickListener() {//图片点击事件
            @Override
            public void onClick(View view) {
                // With no listener, clicks do nothing.
                if (listener != null) {
                    int position = (int) view.getTag(R.id.banner_item);//获取点击标识
                    listener.onBannerClick(position);//接口回调
                }
            }
        });

        return view;
    }

    public interface OnBannerClickListener {
        public void onBannerClick(int position);
    }
}
