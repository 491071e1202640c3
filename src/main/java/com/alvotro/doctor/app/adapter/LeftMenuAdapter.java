/*
 * Binds a list of menu entries to the rows of a list widget. setData copies the entries into the
 * adapter's own list and notifies observers. getView inflates menu_item_layout only when no
 * recycled row is given, and caches that row's icon and text views in a ViewHolder stored as the
 * view's tag. Each row shows the entry's name and an icon looked up from the entry's icon class,
 * with a default drawable otherwise.
 */
package com.alvotro.doctor.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.alvotro.doctor.app.R;
import com.alvotro.doctor.app.module.Menu.model.MenuResultDo;

import io.terminus.evranix.util.ResourcesUtil;

import java.util.List;

/**
 * 主页菜单Adapter
 * 左侧菜单
 */
public class LeftMenuAdapter extends BaseAdapter {

    private Context mContext;
    private List<MenuResultDo> menuData = Lists.newArrayList();
    public class ViewHolder{
        public TextView menuText;
        public ImageView menuIcon;

        public ViewHolder(View v){
            menuIcon = (ImageView)v.findViewById(R.id.MenuIcon);
            menuText = (TextView)v.findViewById(R.id.MenuText);
        }
    }

    public LeftMenuAdapter(Context context){
        this.mContext = context;
    }

    /**
     * Refills the adapter's own list instead of keeping the caller's list, so later changes to
     * that list are not seen until setData runs again. A null argument leaves the adapter empty.
     */
    public void setData(List<MenuResultDo> data){
        if(data != null) {
            this.menuData.clear();
            this.menuData.addAll(data);
        } else {
            this.menuData = Lists.newArrayList();
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return menuData.size();
    }

    @Override
    public Object getItem(int i) {
        return menuData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view == null){
            view = View.inflate(mContext, R.layout.menu_item_layout, null );
            ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);
        }

        MenuResultDo menu = menuData.get(i);
        ViewHolder holder = (ViewHolder)view.getTag();
        holder.menuText.setText(menu.getName());
        // The default icon is set first, so a recycled row never keeps the previous entry's icon
        // when this entry's icon class is empty.
        holder.menuIcon.setImageResource(R.drawable.pig_order_icon);

        int icon_id = 0;
        if(!Strings.isNullOrEmpty(menu.getIconClass())){
            icon_id = ResourcesUtil.getResourceId(mContext, menu.getIconClass(), "drawable");
        }

        // Only a non-zero id from the lookup replaces the default icon.
        if(icon_id != 0){
            holder.menuIcon.setImageResource(icon_id);
        }
        return view;
    }
}
