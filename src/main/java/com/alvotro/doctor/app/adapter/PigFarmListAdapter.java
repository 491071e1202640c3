/*
 * Binds a list of farm records to rows that show the farm's name, up to eight statistic labels and
 * a round background. setData swaps in a new list holding the given farms and notifies observers.
 * getView inflates company_pigfarm_list_item only for a new row, and that row's ViewHolder stores
 * itself as the view's tag. getView then refills every view in the row, because a recycled row
 * still holds the previous farm's data. Each statistic label is an HTML string rendered with
 * Html.fromHtml, and the background drawable cycles with the row position.
 */
package com.alvotro.doctor.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.alvotro.doctor.app.R;
import com.alvotro.doctor.app.module.homepage.model.PigFarmInfoModel;
import com.alvotro.doctor.app.module.homepage.model.PigStatisModel;

import java.util.List;

/**
 * 公司猪场列表新Adapter
 */
public class PigFarmListAdapter extends BaseAdapter {

    private Context mContext;
    private List<PigFarmInfoModel> mList;

    /**
     * getView indexes this array by row position modulo its length, so rows 0, 1, 2 and 3 get
     * entries 0, 1, 2 and 0.
     */
    private final int[] FarmIconBgResource = {R.drawable.round_30dp_orange, R.drawable.round_30dp_yellow, R.drawable.round_30dp_green};

    public PigFarmListAdapter(Context context){
        this.mContext = context;

        mList = Lists.newArrayList();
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
        public TextView pigFarmName;
        public TextView pigTypeA;
        public TextView pigTypeB;
        public TextView pigTypeC;
        public TextView pigTypeD;
        public TextView pigTypeE;
        public TextView pigTypeF;
        public TextView pigTypeG;
        public TextView pigTypeH;

        public LinearLayout FarmIconBg;

        public ViewHolder(View view){
            this.pigFarmName = (TextView) view.findViewById(R.id.PigFarmName);
            this.pigTypeA = (TextView) view.findViewById(R.id.PigTypeA);
            this.pigTypeB = (TextView) view.findViewById(R.id.PigTypeB);
            this.pigTypeC = (TextView) view.findViewById(R.id.PigTypeC);
            this.pigTypeD = (TextView) view.findViewById(R.id.PigTypeD);
            this.pigTypeE = (TextView) view.findViewById(R.id.PigTypeE);
            this.pigTypeF = (TextView) view.findViewById(R.id.PigTypeF);
            this.pigTypeG = (TextView) view.findViewById(R.id.PigTypeG);
            this.pigTypeH = (TextView) view.findViewById(R.id.PigTypeH);

            this.FarmIconBg = (LinearLayout)view.findViewById(R.id.PigFarmIconBg);

            // getView depends on this line, because it discards the new holder and reads it back
            // with getTag.
            view.setTag(this);
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if(view == null){
            view = View.inflate(mContext, R.layout.company_pigfarm_list_item, null);
            // the holder attaches itself to the view as its tag
            new ViewHolder(view);
        }

        ViewHolder holder = (ViewHolder)view.getTag();
        PigFarmInfoModel item = mList.get(i);

        //Fill in pigFarmData
        holder.pigFarmName.setText(item.getFarm() == null ? "" : item.getFarm().getName());

        // The first %s is the statistic's type and the second is its quantity. For example, type
        // "Sow" and quantity 120 render as grey "Sow : " followed by red "120".
        String html_str = "<font color=\"#494949\">%s : </font><font color=\"#F35651\">%s</font>";

        TextView[] pigTypeViews = {holder.pigTypeA, holder.pigTypeB, holder.pigTypeC, holder.pigTypeD, holder.pigTypeE,
                holder.pigTypeF, holder.pigTypeG, holder.pigTypeH};
        // Fills at most eight labels, one statistic each; the labels past the farm's statistics are
        // emptied, so a recycled row keeps no earlier farm's text. Five statistics fill A to E.
        for(int x = 0; x < pigTypeViews.length; x++){
            // The statistics list must not be null, because its size is read here for every label.
            if(item.getFarmStatistics().size() <= x){
                pigTypeViews[x].setText("");
                continue;
            }

            // Each element is cast to PigStatisModel, so the list must hold only that type.
            String dst_html = String.format(html_str,
                    ((PigStatisModel) item.getFarmStatistics().get(x)).getType(),
                    ((PigStatisModel) item.getFarmStatistics().get(x)).getQuantity());

            pigTypeViews[x].setText(Html.fromHtml(dst_html));
        }

        // Row 4 gives 4 % 3 = 1 and gets the second background.
        holder.FarmIconBg.setBackgroundResource(FarmIconBgResource[i % FarmIconBgResource.length]);

        return view;
    }


    /**
     * 设置猪场数据
     */
    public void setData(List<PigFarmInfoModel> farmList){
        // After this method, mList is a new list holding farmList's elements, or an empty list
        // when farmList is null. The adapter never keeps the caller's list itself.
        if(mList == null){
            mList = Lists.newArrayList();
        }

        mList.clear();
        mList = Lists.newArrayList();

        if(farmList != null){
            mList.addAll(farmList);
        }

        this.notifyDataSetChanged();
    }

}
