/*
 * Feeds ImageCarouselView's ViewPager with one full-size ImageView per page, loading each item's
 * image URL. The data list is presented ten times over so the pager can keep moving forward, and
 * every page maps back to a real item by its position modulo the list size. Clicks report that
 * real index to the CarouselListener, and finishUpdate tells it that a pager update ended so it
 * can reposition the pager.
 */
package com.alvotro.doctor.app.views.carousel;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evranix.extension.ImageLoaderUtil;
import com.alvotro.doctor.app.module.homepage.model.CarouselResultDo;

import java.util.List;

public class CarouselAdapter extends PagerAdapter {

    private static final int COEFFICIENT = 10;

    private ImageCarouselView mView;
    private Context mContext;
    private List<CarouselResultDo> mList;

    private CarouselListener mListener;

    public CarouselAdapter(Context context, List<CarouselResultDo> list) {
        mContext = context;
        mList = list;
    }

    public void setCarouselListener(CarouselListener listener) {
        mListener = listener;
    }

    // The real items are repeated so the pager can be scrolled as a loop.
    @Override
    public int getCount() {
        int count;
        // For example, 3 items give 30 pages; an empty list gives 0 pages.
        if (mList.size() > 0) {
            count = mList.size() * COEFFICIENT;
            count = count > Integer.MAX_VALUE ? Integer.MAX_VALUE : count;
        } else {
            count = mList.size();
        }
        return count;
    }

    public int getRealDataCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity is the whole test.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Page 14 with 3 items shows item 2, and the same real index is stored as the tag that the
        // click listener reports.
        int newPosition = position % mList.size();
        ImageView imgView = new ImageView(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imgView.setLayoutParams(params);
        imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoaderUtil.getInstance().displayImage(mList.get(newPosition).getUrl(), imgView);
        imgView.setTag(newPosition);
        imgView.setOnClickListener(clickListener);
        container.addView(imgView);
        return imgView;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // With a single item getCount is still 10, so only an empty list skips the callback.
        if (getCount() > 1) {
            if (mListener != null)
                mListener.finishUpdate();
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClickListener((int) v.getTag());
            }
        }
    };

}
