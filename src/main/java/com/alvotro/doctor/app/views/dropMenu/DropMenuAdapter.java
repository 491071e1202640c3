/*
 * Supplies one row per DropMenuItemModel for the drop menu list. getView inflates a new row on
 * every call, sets the name and chooses the icon style from the model's icon type. Type 0 shows an
 * image loaded from the icon string. Any other type tints a container by cycling three round
 * backgrounds by row position. Item ids are just the positions.
 */
package com.alvotro.doctor.app.views.dropMenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.evranix.extension.ImageLoaderUtil;
import com.alvotro.doctor.app.R;

import java.util.List;

public class DropMenuAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list reference, so the adapter
     * reads that list directly.
     */
    private List<DropMenuItemModel> items = Lists.newArrayList();
    /**
     * Backgrounds for non-zero icon types, picked in order by row position.
     */
    private final int[] FarmIconBgResource = {
            R.drawable.round_30dp_orange,
            R.drawable.round_30dp_yellow,
            R.drawable.round_30dp_green
    };

    public DropMenuAdapter(Context mContext, List<DropMenuItemModel> lists) {
        this.mContext = mContext;
        this.items = lists;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so each row is inflated fresh.
        View view = View.inflate(mContext, R.layout.drop_menu_item,null);
        ((TextView) view.findViewById(R.id.Name)).setText(items.get(position).getName());
        if(items.get(position).getIconType() == 0){
            view.findViewById(R.id.PigFarmIconBg).setVisibility(View.GONE);
            view.findViewById(R.id.ImageView).setVisibility(View.VISIBLE);
            // A null or empty icon leaves the image view without a loaded picture.
            if(!Strings.isNullOrEmpty(items.get(position).getIcon())){
                ImageLoaderUtil.getInstance().displayImage(items.get(position).getIcon(),((ImageView)view.findViewById(R.id.ImageView)));
            }
        }else{
            ((LinearLayout) view.findViewById(R.id.PigFarmIconBg)).setBackgroundResource(FarmIconBgResource[position % FarmIconBgResource.length]);
        }
        return view;
    }
}
