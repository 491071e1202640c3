/*
 * Shows one pig farm's statistics grid and a panel of module buttons. Data flows from the farm id,
 * which the host sets through setFarmId or the drop menu replaces, to
 * PigFarmPresenter.getPigFarmInfo, which answers through displayPigFarmBaseInfo or
 * getPigFarmInfoFailed. Loading runs on every resume, on every drop-menu pick and on retry from
 * the loading view. The static menus list is shared by every instance; it feeds the drop menu and
 * decides the second argument of the navigation bar title. Views must be looked up before the
 * presenter or the click bindings are used, which onActivityCreated ensures.
 */
package com.alvotro.doctor.app.fragment.homepage.PigFarm;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvotro.doctor.app.R;
import com.alvotro.doctor.app.adapter.PigGridAdapter;
import com.alvotro.doctor.app.common.Constants;
import com.alvotro.doctor.app.module.homepage.model.PigStatisModel;
import com.alvotro.doctor.app.module.homepage.pigfarm.IPigFarmView;
import com.alvotro.doctor.app.module.homepage.pigfarm.PigFarmPresenter;
import com.alvotro.doctor.app.views.LoadingView.LoadingView;
import com.alvotro.doctor.app.views.NavigationBar.INavigationBar;
import com.alvotro.doctor.app.views.NavigationBar.NavigationBarListener;
import com.alvotro.doctor.app.views.SteadyGridView;
import com.alvotro.doctor.app.views.dropMenu.DropMenuItemModel;
import com.alvotro.doctor.app.views.dropMenu.IDropMenuDataChange;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PigFarmHomePageFragment extends Fragment implements IPigFarmView,View.OnClickListener,IDropMenuDataChange{
    private PigGridAdapter mAdapter;
    private SteadyGridView mGridView;
    private LoadingView loadView;
    private PigFarmPresenter presenter;
    /**
     * The presenter reads this through getPigFarmId and getOrgId, and both return this same value.
     * The host sets it with setFarmId, and onDropMenuSelect overwrites it.
     */
    private long farmId;

    private INavigationBar iNavigationBar;
    private NavigationBarListener listener;

    /**
     * Static, so it is shared by every instance of this fragment and outlives any one of them. It
     * may be null; displayPigFarmBaseInfo and getDropMenuData both tolerate that.
     */
    public static List<DropMenuItemModel> menus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pigfarm_manager,container,false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lookups happen here rather than in onCreateView because getView() returns the inflated
        // root only after onCreateView has returned.
        initView() ;
        presenter = new PigFarmPresenter(getActivity(),this);
        clickBind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request runs on every resume, so coming back from a module screen reloads the counts
        // for the current farmId.
        loadView.startLoading();
        presenter.getPigFarmInfo();
    }

    public void setINavigationBar(INavigationBar iNavigationBar) {
        this.iNavigationBar = iNavigationBar;
    }

    private void clickBind(){
        //绑定事件
        int[] id = new int[]{
                R.id.SowModule,R.id.BoarModule,R.id.PigGroupModule,R.id.PigHouseModule,R.id.StoreHouseModule,
                R.id.PersonnelModule,R.id.RuleModule,R.id.EventModule,R.id.BasicCenterModule,R.id.PigBasicModule,R.id.CompanyBasicModule
        };

        // Every id in the array must exist in fragment_pigfarm_manager; if one is missing,
        // findViewById returns null and this call throws a NullPointerException.
        for(int i = 0 ; i < id.length ; i ++){
            getView().findViewById(id[i]).setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        // Each button maps to one Constants module code and a title, both passed to
        // presenter.openMenuModule. Only ids bound in clickBind can arrive here, and an id with no
        // case does nothing.
        switch (v.getId()){
            case R.id.PigHouseModule:
                //猪舍管理
                presenter.openMenuModule(Constants.PIG_HOME_MANAGER,"猪舍管理");
                break;
            case R.id.SowModule:
                //母猪管理
                presenter.openMenuModule(Constants.SOW_MANAGER,"母猪管理");
                break;
            case R.id.PigGroupModule:
                //猪群管理
                presenter.openMenuModule(Constants.PIG_GROUP_MANAGER,"猪群管理");
                break;
            case R.id.StoreHouseModule:
                //仓库管理
                presenter.openMenuModule(Constants.STORE_HOUSE_MANAGER,"仓库管理");
                break;
            case R.id.BoarModule:
                //公猪管理
                presenter.openMenuModule(Constants.BOAR_MANAGER,"公猪管理");
                break;
            case R.id.PersonnelModule:
                //员工管理
                presenter.openMenuModule(Constants.PERSONNEL_MANAGER,"员工管理");
                break;
            case R.id.RuleModule:
                //规则管理
                presenter.openMenuModule(Constants.RULE_MANAGE,"规则管理");
                break;
            case R.id.EventModule:
                //事件中心
                presenter.openMenuModule(Constants.EVENT,"事件中心");
                break;
            case R.id.BasicCenterModule:
                //基础中心
                presenter.openMenuModule(Constants.BASIC_CENTER,"基础数据");
                break;
            case R.id.PigBasicModule:
                //猪场报表
                presenter.openMenuModule(Constants.BASIC_PIG_CENTER,"猪场报表");
                break;
            case R.id.CompanyBasicModule:
                //集团报表
                presenter.openMenuModule(Constants.BASIC_COMPANY_CENTER,"集团报表");
                break;
        }
    }

    private void initView(){
        mGridView = (SteadyGridView)getView().findViewById(R.id.GrideView);
        mAdapter = new PigGridAdapter(getActivity()) ;
        mAdapter.setHorizontal(true);
        mGridView.setAdapter(mAdapter);
        loadView = (LoadingView)getView().findViewById(R.id.LoadingView);
        // A retry from the loading view requests the same farmId again, so a failed farm stays
        // selected.
        loadView.setLoadingListener(new LoadingView.LoadingListener() {
            @Override
            public void reload() {
                presenter.getPigFarmInfo();
                loadView.startLoading();
            }
        });


    }

    public void setFarmId(long farmId) {
        this.farmId = farmId;
    }

    public void setNavigationBarListener(NavigationBarListener listener){
        this.listener = listener ;
    }

    @Override
    public void displayPigFarmBaseInfo(List<PigStatisModel> list) {
        // The grid is filled before the spinner is cleared. The title needs
        // presenter.getFarmInfo() to be loaded by this point. The second flag is true only when
        // menus holds at least two entries: one farm gives false, and three farms give true.
        mAdapter.setData(list);
        loadView.loadSuccess();
        if (iNavigationBar != null){

            iNavigationBar.setTitle(presenter.getFarmInfo().getName(),(menus !=null && ! menus.isEmpty() && menus.size() > 1));
        }
    }

    @Override
    public long getPigFarmId() {
        return farmId;
    }

    @Override
    public long getOrgId() {
        // Returns the farm id, the same value as getPigFarmId.
        return farmId;
    }

    @Override
    public void getPigFarmInfoFailed(String error) {
        loadView.stopLoading(true);
    }

    @Override
    public void setTitle(String title) {
        // If no NavigationBarListener was set, the title is dropped.
        if (listener != null){
            listener.setTitle(title);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public List<DropMenuItemModel> getDropMenuData() {
        return menus;
    }

    @Override
    public void onDropMenuSelect(DropMenuItemModel model) {
        // The id is replaced before the request so the presenter reads the newly picked farm. The
        // spinner covers the old data while the new data loads.
        farmId = model.getId();
        loadView.startLoading();
        presenter.getPigFarmInfo();
    }
}
