/*
 * Binds a list of statistic entries, each with a type and a quantity, to grid cells. setData
 * replaces the list with a copy and notifies observers. getView inflates a vertical or a
 * horizontal cell layout, depending on a flag, only when no recycled view is given. The cell's
 * ViewHolder registers itself as the view's tag.
 */
package com.alvotro.doctor.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.alvotro.doctor.app.R;
import com.alvotro.doctor.app.module.homepage.model.PigStatisModel;

import java.util.List;

public class PigGridAdapter extends BaseAdapter {

    private List<PigStatisModel> mList;
    private Context mContext;

    /**
     * This flag is read only when a new cell is inflated. setHorizontal should be called before
     * the grid first asks for views, because cells already built keep their layout.
     */
    private boolean Horizontal = false;
    public PigGridAdapter(Context context){
        this.mContext = context;

        mList = Lists.newArrayList();
    }
    public void setHorizontal(boolean isHorizontal){
        this.Horizontal = isHorizontal;
    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public class ViewHolder{
        public TextView typeTextView;
        public TextView numberTextView;

        public ViewHolder(View v){
            this.typeTextView = (TextView)v.findViewById(R.id.TypeTextview);
            this.numberTextView = (TextView) v.findViewById(R.id.NumberTextView);
            v.setTag(this);
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view == null){
            if(!Horizontal) {
                view = View.inflate(mContext, R.layout.pig_data_info_item_layout, null);
            }else{
                view = View.inflate(mContext, R.layout.pig_data_info_item_horizontal_layout, null);

            }
            // the holder attaches itself to the view as its tag
            new ViewHolder(view);
        }

        ViewHolder holder = (ViewHolder)view.getTag();
        PigStatisModel item = mList.get(i);

        holder.typeTextView.setText(item.getType());
        // Turns the quantity into text by string concatenation, so 35 is shown as "35".
        holder.numberTextView.setText(""+item.getQuantity());

        return view;
    }

    /**
     * 设置猪场的基本信息
     */
    public void setData(List<PigStatisModel> list){
        // The adapter ends with a new list holding a copy of the given entries. A null argument
        // leaves it empty.
        if(mList == null){
            mList = Lists.newArrayList();
        }
        mList.clear();
        mList = Lists.newArrayList();

        if(list != null){
            mList.addAll(list);
        }

        this.notifyDataSetChanged();
    }
}
