/*
 * Shows a company's home page: a header with its name and logo, a statistics grid, and a list of
 * its pig farms. CompanyHomePagePresenter.getHomepageData is called on resume and on each
 * drop-menu pick. It answers through setCompanyName, setCompanyImg, displayCompanyBaseInfo,
 * displayPigFarmInfo or getCompanyFailed. The spinner is cleared only when the farm list arrives,
 * so that callback marks the load as done. The chosen org is kept in orgId between calls, and the
 * presenter supplies the drop-menu entries.
 */
package com.alvotro.doctor.app.fragment.homepage.company;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.evranix.extension.ImageLoaderUtil;
import com.alvotro.doctor.app.R;
import com.alvotro.doctor.app.adapter.PigFarmListAdapter;
import com.alvotro.doctor.app.adapter.PigGridAdapter;
import com.alvotro.doctor.app.module.homepage.Company.CompanyHomePagePresenter;
import com.alvotro.doctor.app.module.homepage.Company.ICompanyHomePageView;
import com.alvotro.doctor.app.module.homepage.model.PigFarmInfoModel;
import com.alvotro.doctor.app.module.homepage.model.PigStatisModel;
import com.alvotro.doctor.app.views.CircleImageView;
import com.alvotro.doctor.app.views.LoadingView.LoadingView;
import com.alvotro.doctor.app.views.NavigationBar.INavigationBar;
import com.alvotro.doctor.app.views.SteadyGridView;
import com.alvotro.doctor.app.views.SteadyListView;
import com.alvotro.doctor.app.views.dropMenu.DropMenuItemModel;
import com.alvotro.doctor.app.views.dropMenu.IDropMenuDataChange;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *  集团管理-首页
 *
 */

public class CompanyHomePageFragment extends Fragment implements ICompanyHomePageView,View.OnClickListener,IDropMenuDataChange{
    private SteadyGridView mGrideView;
    private SteadyListView mListView;

    private CompanyHomePagePresenter mPresenter;

    private PigFarmListAdapter farmAdapter;
    private PigGridAdapter pigGridAdapter;

    private TextView addPigfarmBtn,companyNameTextView;

    private CircleImageView companyImgView ;

    /**
     * Null until the user picks an org from the drop menu. onResume passes it unchanged, so after
     * a pick, later resumes reload the picked org instead of the first one.
     */
    private String orgId = null ;

    private LoadingView loadView;

    private INavigationBar iNavigationBar;

    public CompanyHomePageFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_company_homepage,container,false);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        mPresenter = new CompanyHomePagePresenter(getActivity(),this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadView.startLoading();
        // The spinner starts before the request so either callback, loadSuccess or stopLoading,
        // replaces it.
        mPresenter.getHomepageData(orgId);
    }

    private void initView(){
        mListView =  (SteadyListView)getView().findViewById(R.id.ListView);
        mGrideView = (SteadyGridView)getView().findViewById(R.id.GrideView);
        companyImgView = (CircleImageView)getView().findViewById(R.id.CompanyHeadImgView);
        companyNameTextView = (TextView)getView().findViewById(R.id.CompanyNameTextView);
        addPigfarmBtn = (TextView)getView().findViewById(R.id.AddPigFarmBtn);
        pigGridAdapter = new PigGridAdapter(getActivity());
        farmAdapter = new PigFarmListAdapter(getActivity());
        loadView = (LoadingView)getView().findViewById(R.id.LoadingView);

        mListView.setAdapter(farmAdapter);
        mGrideView.setAdapter(pigGridAdapter);

        addPigfarmBtn.setOnClickListener(this);
        // Only the row position is passed; the presenter resolves which farm that position stands
        // for.
        mListView.setOnItemClickListener(onPigFarmClick);


        loadView.setLoadingListener(new LoadingView.LoadingListener() {
            @Override
            public void reload() {
                loadView.startLoading();
                mPresenter.getHomepageData();
            }
        });

    }

    public void setINavigationBar(INavigationBar iNavigationBar) {
        this.iNavigationBar = iNavigationBar;
    }

    @Override
    public void setCompanyName(String name) {
        this.companyNameTextView.setText(name);
        if (iNavigationBar != null){
            // The company title always passes true as the second flag, whereas the pig farm page
            // passes true only when it has more than one menu entry.
            iNavigationBar.setTitle(name,true);
        }
    }

    @Override
    public void setCompanyImg(String imgUrl) {
        // Strings.isNullOrEmpty treats both null and "" as no image, so either case shows the
        // bundled default head image.
        if(!Strings.isNullOrEmpty(imgUrl)){
            ImageLoaderUtil.getInstance().displayImage(imgUrl, companyImgView);
        }else{
            companyImgView.setImageResource(R.drawable.company_auth_info_head_img);
        }
    }

    @Override
    public void displayCompanyBaseInfo(List<PigStatisModel> pigStatisModelList) {
        pigGridAdapter.setData(pigStatisModelList);
    }

    @Override
    public void displayPigFarmInfo(List<PigFarmInfoModel> list) {
        farmAdapter.setData(list);
        // This is the only success path that ends loading. If the stats arrive but the farm list
        // never does, the spinner stays.
        loadView.loadSuccess();
    }

    @Override
    public void getCompanyFailed(String error) {
        loadView.stopLoading(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // AddPigFarmBtn is the only view bound to this listener, so there is a single case.
            case R.id.AddPigFarmBtn:
                mPresenter.addPigFarm();
                break;
        }
    }



    private AdapterView.OnItemClickListener onPigFarmClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mPresenter.onPigFarmClick(position);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public List<DropMenuItemModel> getDropMenuData() {
        // Unlike the pig farm page's static list, the entries come from the presenter, so they
        // follow whatever it last loaded.
        return mPresenter.getDropMenus();
    }

    @Override
    public void onDropMenuSelect(DropMenuItemModel model) {
        loadView.startLoading();
        // getId() is unboxed with longValue(), so an entry with a null id throws a
        // NullPointerException here. An id of 42 becomes the string "42", which is stored before
        // the request so later resumes reuse it.
        orgId = String.valueOf(model.getId().longValue());
        mPresenter.getHomepageData(orgId);

    }
}
