/*
 * Loads one farm's info, using the farm id the view supplies. On success it keeps the farm and its
 * statistics and shows them. openMenuModule builds web page addresses from the kept farm, so it
 * does nothing until a load has succeeded. getFarmInfo hands out that same kept farm.
 */
package com.alvotro.doctor.app.module.homepage.pigfarm;

import android.app.Activity;
import android.content.Intent;

import com.google.common.collect.Maps;
import com.evranix.extension.ExtensionConfig;
import com.alvotro.doctor.app.rtspVideo.Async;
import com.evranix.extension.network.AsyncResponseHandler;
import com.alvotro.doctor.app.R;
import com.alvotro.doctor.app.activity.WebActivity;
import com.alvotro.doctor.app.module.homepage.model.PigFarmInfoModel;
import com.alvotro.doctor.app.module.homepage.model.PigFarmModel;
import com.alvotro.doctor.app.module.homepage.model.PigStatisModel;

import io.terminus.evranix.EvranixConfig;

import java.util.List;
import java.util.Map;

/**
 * Desc: 猪场信息
 *
 */
public class PigFarmPresenter {

    private Activity activity;

    private IPigFarmView view;

    /**
     * Last statistics list received; it is replaced only by a reply that has one.
     */
    private List<PigStatisModel> mList;

    /**
     * Last farm received. It stays null until a successful load, and openMenuModule depends on it.
     */
    private PigFarmModel farm;

    public PigFarmPresenter(Activity activity, IPigFarmView view) {
        this.activity = activity;
        this.view = view;
    }

    public void getPigFarmInfo() {
        long id = view.getPigFarmId();
        Map<String, String> param = Maps.newHashMap();
        // String concatenation turns the long id into its decimal text, for example 5 becomes "5".
        param.put("farmId", "" + id);
        Async.get(ExtensionConfig.getAppAsyncConfig())
                .method("get.farm.info")
                .needLogin(true)
                .needTimeStamp(false)
                .paramaterIs(param)
                .setContext(activity)
                .returnClassIs(PigFarmInfoModel.class)
                .execute(new AsyncResponseHandler<PigFarmInfoModel>() {
                    @Override
                    public void execute(Boolean success, PigFarmInfoModel pigFarmInfoModel, ResponseError responseError) {

                        if (success && pigFarmInfoModel != null) {
                            initData(pigFarmInfoModel);
                        } else {
                            view.getPigFarmInfoFailed(responseError != null ? "" + responseError.errorMessage : "获取猪场信息失败");
                        }

                    }
                });
    }

    private void initData(PigFarmInfoModel info) {
        // A reply part that is missing keeps the earlier value and leaves that part of the view
        // unchanged.
        if (info.getFarm() != null) {
            farm = info.getFarm();
            view.setTitle(farm.getName());
        }
        if (info.getFarmStatistics() != null) {
            mList = info.getFarmStatistics();
            view.displayPigFarmBaseInfo(mList);
        }
    }

    public void openMenuModule(String url, String title) {
        // Uses the farm from the last successful load, and opens nothing before one. For example,
        // url "/x", farm id 5 and org 7 give the domain followed by "/x?farmId=5&orgId=7".
        if (farm == null) {
            return;
        }
        // The farm id comes from the view, while the org id comes from the kept farm model.
        String tag_url = EvranixConfig.getDomain() + url + "?farmId=" + view.getPigFarmId() + "&orgId=" + farm.getOrgId();

        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("open_url", tag_url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_slide_in_from_right, 0);
    }

    /**
     * Returns null before the first successful load.
     */
    public PigFarmModel getFarmInfo() {
        return farm;
    }
}
