/*
 * Loads the company home page in one request and feeds the parts of the reply to the view. It also
 * keeps the farm list and company list from that reply for later use. Clicks on farm cards use the
 * kept farm list to open a farm manager home page. The drop menu is built from the kept company
 * list. None of the later calls has data until a load has succeeded.
 */
package com.alvotro.doctor.app.module.homepage.Company;

import android.app.Activity;
import android.content.Intent;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.evranix.extension.ExtensionConfig;
import com.alvotro.doctor.app.rtspVideo.Async;
import com.evranix.extension.network.AsyncResponseHandler;
import com.alvotro.doctor.app.R;
import com.alvotro.doctor.app.activity.MainActivity;
import com.alvotro.doctor.app.activity.WebActivity;
import com.alvotro.doctor.app.common.Constants;
import com.alvotro.doctor.app.fragment.homepage.PigFarm.PigFarmHomePageFragment;
import com.alvotro.doctor.app.module.homepage.model.CompanyHPReturnDo;
import com.alvotro.doctor.app.module.homepage.model.CompanyModel;
import com.alvotro.doctor.app.module.homepage.model.HomepageType;
import com.alvotro.doctor.app.module.homepage.model.PigFarmInfoModel;
import com.alvotro.doctor.app.views.dropMenu.DropMenuItemModel;

import io.terminus.evranix.EvranixConfig;

import java.util.List;
import java.util.Map;

/**
 * Desc: 公司首页控制
 *
 */
public class CompanyHomePagePresenter {

    /**
     * The host activity is used both as the request context and to start the next screens.
     */
    private Activity activity;
    private ICompanyHomePageView view;

    /**
     * Holds the reply's doctorOrgs, and getDropMenus builds from it. It keeps its old value when a
     * reply has none.
     */
    private List<CompanyModel> companyList;
    /**
     * Holds the farm list in the order it was shown, so a click position maps straight to its
     * entry.
     */
    private List<PigFarmInfoModel> pigFarmList;

    public CompanyHomePagePresenter(Activity activity, ICompanyHomePageView view) {
        this.activity = activity;
        this.view = view;
    }

    public void getHomepageData(){
        // Sends no orgId, so the request carries no org filter.
        getHomepageData(null);
    }

    public void getHomepageData(String id) {
        Map<String, String> params = Maps.newHashMap();
        // A null or empty id leaves the parameter map empty rather than sending a blank orgId.
        if (!Strings.isNullOrEmpty(id)) {
            params.put("orgId", id);
        }
        // The call needs a login, sends no timestamp and parses the reply as CompanyHPReturnDo
        // before the handler below runs.
        Async.get(ExtensionConfig.getAppAsyncConfig())
                .setContext(activity)
                .method("get.company.info.org")
                .needLogin(true)
                .paramaterIs(params)
                .needTimeStamp(false)
                .returnClassIs(CompanyHPReturnDo.class)
                .execute(new AsyncResponseHandler<CompanyHPReturnDo>() {
                    @Override
                    public void execute(Boolean success, CompanyHPReturnDo companyHPReturnDo, ResponseError responseError) {
                        // A failed call or a reply with no body both report failure to the view
                        // with empty text. Any error details in responseError are not passed on.
                        if(success && companyHPReturnDo != null){
                            displayInfo(companyHPReturnDo);
                        }else{
                            view.getCompanyFailed("");
                        }
                    }
                });
    }

    /**
     * Each part is shown only if the response has it. pigFarmList, the farm menus and companyList
     * keep their earlier values when the response lacks them. pigFarmList is set before the cards
     * are shown so that clicks index the same list.
     */
    private void displayInfo(CompanyHPReturnDo info){
        if(info != null){

            if(info.getOrg() != null){
                view.setCompanyImg(info.getOrg().getLicense());
                view.setCompanyName(info.getOrg().getName());
            }

            if(info.getOrgStatistics() != null){
                view.displayCompanyBaseInfo(info.getOrgStatistics());
            }

            if(info.getFarmsBasic() != null){
                pigFarmList = info.getFarmsBasic();
                view.displayPigFarmInfo(info.getFarmsBasic());
                pigFarmToMensModel(info.getFarmsBasic());
            }

            if(info.getDoctorOrgs() != null){
                companyList = info.getDoctorOrgs();
            }

        }
    }

    /**
     * Each farm becomes a menu item with icon type 1, and entries without farm data are skipped.
     * The result replaces PigFarmHomePageFragment.menus, which every user of that static field sees.
     */
    private void pigFarmToMensModel(List<PigFarmInfoModel> lists){

        List<DropMenuItemModel> menus = Lists.newArrayList();

        for(PigFarmInfoModel farm : lists){
            if(farm.getFarm() == null){
                continue;
            }
            DropMenuItemModel menu = new DropMenuItemModel();
            menu.setId(farm.getFarm().getId());
            menu.setName(farm.getFarm().getName());
            menu.setIconType(1);
            menus.add(menu);
        }

        PigFarmHomePageFragment.menus = menus;

    }

    public void onPigFarmClick(int position) {
        // Only indexes below the list size go ahead. Before any load the list is null and clicks
        // do nothing. For example, with 3 farms, position 3 is ignored.
        if (pigFarmList != null && pigFarmList.size() > position) {
            PigFarmInfoModel pigFarmInfo = pigFarmList.get(position);
            if(pigFarmInfo != null && pigFarmInfo.getFarm() != null ){
                // Opens MainActivity as the manager home page for the clicked farm's id, sliding
                // in from the right.
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra(MainActivity.HOMEPAGE_TYPE, HomepageType.MANAGER_HOMEPAGE.getCode());
                intent.putExtra(MainActivity.PIG_FARM_ID, pigFarmInfo.getFarm().getId());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_slide_in_from_right, 0);
            }
        }
    }

    public void addPigFarm() {
        Intent intent = new Intent(activity ,WebActivity.class);
        // The web page address is the configured domain followed by Constants.ADD_PIG_FARM, passed
        // as "open_url".
        intent.putExtra("open_url", EvranixConfig.getDomain() + Constants.ADD_PIG_FARM);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_slide_in_from_right, 0);
    }

    /**
     * Each kept company becomes a menu item with its license as icon, its id and its name. The
     * result is a new list every time and is never null: it is empty when no companies are kept.
     */
    public List<DropMenuItemModel> getDropMenus(){

        List<DropMenuItemModel> list;

        if(companyList != null && !companyList.isEmpty()){
            list = Lists.newArrayList();
            for (CompanyModel item : companyList){
                DropMenuItemModel menu = new DropMenuItemModel();
                menu.setIcon(item.getLicense());
                menu.setId(item.getId());
                menu.setName(item.getName());
                list.add(menu);
            }
        }else{
            list = Lists.newArrayList();
        }

        return list;
    }
}
