/*
 * Gives a ViewPager one ImageView page per url in imageUrls. Each page is built only when the
 * pager asks for it, filled through AppUtils.loadImage, and removed from the container when the
 * pager drops it.
 */
package com.beltavik.ytslite.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beltavik.ytslite.api2.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of screenshots, one image each.
 */
public class ImagePagerAdapter extends PagerAdapter {

    /**
     * Starts empty, so getCount returns 0 until setImageUrls is called. The list given later is
     * stored as it is, not copied.
     */
    private List<String> imageUrls = new ArrayList<>();

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        AppUtils.loadImage(imageUrls.get(position), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so comparing identity is
        // enough here.
        return view == object;
    }
}
