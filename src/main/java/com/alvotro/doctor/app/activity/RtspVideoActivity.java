/*
 * Plays a camera's video stream in a detail player with full-screen and rotation support. onCreate
 * reads a JSON map of camera fields from the intent, asks VideoPlayService for the camera's
 * devices, and plays the first device's URL. The options builder reads the url field each time it
 * is built, so the player is rebuilt after the URL arrives. The player's render type is saved on
 * create and restored on destroy, and a loading dialog, if shown, is dismissed then.
 */
package com.alvotro.doctor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evranix.extension.network.AsyncResponseHandler;
import com.evranix.views.loading.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvotro.doctor.app.R;
import com.alvotro.doctor.app.module.ApplyService.ApplyServicePresenter;
import com.alvotro.doctor.app.module.camera.DevicesDO;
import com.alvotro.doctor.app.rtspVideo.SampleControlVideo;
import com.alvotro.doctor.app.rtspVideo.VideoPlayService;
import com.alvotro.doctor.app.views.NavigationBar.INavigationBar;
import com.alvotro.doctor.app.views.NavigationBar.NavigationBarListener;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.LinkedList;
import java.util.Map;

/**
 * Description:  Rtsp 详情播放 <br>
 */
public class RtspVideoActivity extends GSYBaseActivityDetail implements NavigationBarListener, View.OnClickListener {


    INavigationBar mNavigationBar;

    private ApplyServicePresenter presenter;

    /**
     * Replaced by the first device URL once the device lookup succeeds.
     */
    private String url = "http://player.alicdn.com/video/aliyunmedia.mp4";

    /**
     * Global render type saved in onCreate and put back in onDestroy.
     */
    private int backupRendType;
    private SampleControlVideo detailPlayer;
    private LoadingDialog loadingDialog;

    private EditText nameEdt;
    private EditText phoneEdt;
    private EditText companyNameEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtsp_video);

        initView();
        backupRendType = GSYVideoType.getRenderType();
        initVideoBuilderMode();

        // The "cameraDO" extra is a JSON object whose values are all strings, parsed into a map
        // sent with the device request.
        Map<String, String> cameraDO = new Gson().fromJson(getIntent().getStringExtra("cameraDO"),
                new TypeToken<Map<String, String>>() {
                }.getType());
        VideoPlayService.getDevicesDO(this, cameraDO, new AsyncResponseHandler<LinkedList<DevicesDO>>() {
            @Override
            public void execute(Boolean success, LinkedList<DevicesDO> devices, ResponseError error) {
                // Plays only when the request succeeded and returned at least one device; a
                // success with no devices and a failure each show their own message.
                if (success && devices != null && !devices.isEmpty()) {
                    url = devices.getFirst().getUrl();
                    // Builds again because any builder made before the response still carries the
                    // initial url.
                    getGSYVideoOptionBuilder().build(detailPlayer);
                    detailPlayer.startPlayLogic();
                } else {
                    showToast(success ? "没有可播放的监控设备" : "获取监控设备失败");
                }
            }
        });
    }

    private void initView() {
        mNavigationBar = (INavigationBar) findViewById(R.id.NavigationView);
        detailPlayer = (SampleControlVideo) findViewById(R.id.detail_player);
        initNavigationBar();

        detailPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // While the screen is locked, orientation changes are switched off;
                // orientationUtils comes from the base class and may be null.
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        });
        detailPlayer.setBackFromFullScreenListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the full-screen back button act like the system back key.
                onBackPressed();
            }
        });

    }

    private void initNavigationBar() {
        mNavigationBar.setTitle("视频监控器");
        mNavigationBar.setLeftBtnImage(R.drawable.back_white_icon);
        mNavigationBar.setRightBtnImage(-1);
        mNavigationBar.showMsgCenter(false);
        mNavigationBar.setOnNavigationBarClickListener(this);
    }

    @Override
    public GSYBaseVideoPlayer getGSYVideoPlayer() {
        return detailPlayer;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // A new builder each call, reading the current url, with the player's own title and back
        // views hidden through the options below.
        return new GSYVideoOptionBuilder()
                .setUrl(url)
                .setCacheWithPlay(true)
                .setVideoTitle("监控器")
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setSeekRatio(1);
    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        return true;
    }

    @Override
    public void clickForFullScreen() {

    }


    /**
     * 启动播放
     */
    @Override
    public void initVideo() {
        super.initVideo();
    }

    private void resolveNormalVideoUI() {
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
    }


    private void showToast(final String tip) {

        // Posting to the player view runs the toast on the UI thread whichever thread the network
        // callback uses.
        detailPlayer.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(RtspVideoActivity.this, tip, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onLeftImgBtnClick() {
        finish();
    }

    @Override
    public void onRightImgBtnClick() {

    }

    @Override
    public void onMsgCenterClick() {

    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void onTitleClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.HomePageBtn://返回首页
                finish();
                break;
            case R.id.BusinessLicenseLayout:// 营业执照选择照片
                presenter.openPhoto();
                break;
            case R.id.SubmitApplyBtn:// 提交申请
                startLoadingAnim();
                presenter.applyService();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("requestCode : " + requestCode + "   resultCode : " + resultCode);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 开启加载动画  loading que
     */
    private void startLoadingAnim() {
        // Shows at most one dialog; stopLoadingAnim clears the field so the next call shows a new
        // one.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(this, "请求中...");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoType.setRenderType(backupRendType);
        // Dismisses any open loading dialog so it does not outlive the activity.
        stopLoadingAnim();
    }

    /**
     * 停止加载动画 loading que
     */
    private void stopLoadingAnim() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
