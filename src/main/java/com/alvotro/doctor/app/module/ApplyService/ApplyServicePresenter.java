/*
 * Drives a service-application screen. It checks the name and mobile entered in the view, then
 * packs them with the company name, type and license image URL into a JSON payload, submits it,
 * and reports the outcome back to the view. The license image comes from a photo picker launched
 * by openPhoto. The host activity must forward its onActivityResult here; that shows the chosen
 * file and uploads it, storing the returned path in imgUrl. getOrgInfo fetches stored organisation
 * details and fills only fields the user has left empty, so imgUrl is the state shared by the
 * upload, the prefill and the submission.
 */
package com.alvotro.doctor.app.module.ApplyService;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.common.base.Strings;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.evranix.extension.ExtensionConfig;
import com.alvotro.doctor.app.rtspVideo.Async;
import com.evranix.extension.network.AsyncResponseHandler;
import com.evranix.views.loading.LoadingDialog;
import com.lling.photopicker.PhotoPickerActivity;
import com.alvotro.doctor.app.event.ServiceEvent;
import com.alvotro.doctor.app.module.XRService.XRService;
import com.alvotro.doctor.app.module.XRService.model.ApplyDo;
import com.alvotro.doctor.app.module.XRService.model.ServiceApplyDo;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ApplyServicePresenter {
    private IApplyServiceView view;
    private Activity mActivity;
    /**
     * URL of the license image. It stays empty until an upload succeeds or getOrgInfo supplies
     * one, and is sent as it stands, possibly empty, under the license key.
     */
    private String imgUrl = "";
    /**
     * Ties the picker launch in openPhoto to the result check in onActivityResult.
     */
    private final int PHOTO_REQUEST_CODE = 0x01;
    /**
     * Last organisation details received by getOrgInfo; only updateView reads it.
     */
    private OrgModel orgInfo;

    public ApplyServicePresenter(Activity mActivity, IApplyServiceView view) {
        this.mActivity = mActivity;
        this.view = view;
    }

    public void applyService() {
        Map<String,String> org = Maps.newHashMap();
        // Name is checked before mobile, so with both empty only the name message is shown.
        // Company name and license are not required to submit.
        if(Strings.isNullOrEmpty(view.getName())){
            view.applySubmitFailed("用户名不能为空");
        }else if(Strings.isNullOrEmpty(view.getMobile())){
            view.applySubmitFailed("手机号不能为空");
        }else {
            ApplyDo apply = new ApplyDo();
            apply.setType(view.getType());
            org.put("name", view.getCompanyName());
            org.put("mobile", view.getMobile());
            org.put("license", imgUrl);
            apply.setRealName(view.getName());
            apply.setOrg(org);
            ServiceApplyDo serviceApplyDo = new ServiceApplyDo();
            // The whole ApplyDo is serialised to one JSON string and carried as a single field of
            // ServiceApplyDo.
            serviceApplyDo.setServiceApplyDto(new Gson().toJson(apply));
            XRService.applyOpenService(mActivity, serviceApplyDo, new AsyncResponseHandler<Boolean>() {
                @Override
                public void execute(Boolean isSuccess, Boolean result, ResponseError responseError) {
                    // A null result is treated as a request error and its message is shown. A
                    // false result gets a generic failure message instead.
                    if (result == null) {
                        view.applySubmitFailed(responseError.errorMessage);
                    } else {
                        if (result) {
                            view.applySubmitSuccess();
                            // Broadcasts a refresh event so subscribers can reload service data
                            // after a successful application.
                            EventBus.getDefault().post(new ServiceEvent("service.refresh", "refresh"));
                        } else {
                            view.applySubmitFailed("提交失败");
                        }
                    }
                }
            });
        }


    }

    /**
     * If permissions are missing, this only requests them and returns, so the picker opens only on
     * a later call once they are granted.
     */
    public void openPhoto() {
        boolean hasPermission = checkPermission();
        if(hasPermission) {
            Intent intent = new Intent(mActivity, PhotoPickerActivity.class);
            // Picker shows a camera entry, uses select mode 0 and allows at most one image.
            intent.putExtra("is_show_camera", true);
            intent.putExtra("select_mode", 0);
            intent.putExtra("max_num", 1);
            mActivity.startActivityForResult(intent, PHOTO_REQUEST_CODE);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean checkPermission(){
        // On API 23 and above, if any one of camera, read storage or write storage is not granted,
        // all three are requested and false is returned. Below API 23 it returns true.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M&&(mActivity.checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED||mActivity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED||mActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)) {
            mActivity.requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            return false;
        }else
            return true;
    }

    public void uploadImage(String filePath) {
        // The dialog stays up for the whole upload and is dismissed in the callback, whether the
        // upload succeeded or failed.
        final LoadingDialog dialog = LoadingDialog.show(mActivity, "上传中");
        AsyncResponseHandler<ImageUploadResultDo> callback = new AsyncResponseHandler<ImageUploadResultDo>() {
            @Override
            public void execute(Boolean isSuccess, ImageUploadResultDo result, ResponseError responseError) {
                dialog.dismiss();
                if (result != null) {
                    // Stores the server-side path rather than the local one, so applyService
                    // submits the uploaded file's location.
                    imgUrl = result.getUserFile().getPath();
                } else {
                    view.uploadLicenseImgFailed(responseError.errorMessage);
                }
            }
        };
        // Posts the file to the file.upload method with login required and no timestamp, parsing
        // the reply as ImageUploadResultDo.
        Async.postFile(mActivity,new File(filePath), ExtensionConfig.getAppAsyncConfig())
                .needLogin(true).needTimeStamp(false)
                .setContext(mActivity)
                .returnClassIs(ImageUploadResultDo.class)
                .method("file.upload")
                .execute(callback);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and picks that return no data are ignored.
        if (requestCode == PHOTO_REQUEST_CODE && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra("picker_result");
            if (result != null && !result.isEmpty()) {
                String picPath = "file://" + result.get(0);
                this.view.uploadLicenseImgSuccess(picPath);
                uploadImage(result.get(0));
            } else {
                view.uploadLicenseImgFailed("获取图片失败");
            }
        }
    }

    public void getOrgInfo(){
        Async.get(ExtensionConfig.getAppAsyncConfig())
                .method("get.org.info")
                .setContext(mActivity)
                .needLogin(true)
                .returnClassIs(OrgModel.class)
                .needTimeStamp(false).execute(new AsyncResponseHandler<OrgModel>() {
            @Override
            public void execute(Boolean isSuccess, OrgModel orgModel, ResponseError responseError) {
                // A failed request changes nothing, so the form simply stays unfilled.
                if (isSuccess) {
                    orgInfo = orgModel;
                    if(orgInfo!=null){
                        updateView();
                    }
                }
            }
        });
    }

    private void updateView(){
        if(orgInfo!=null){
            // Each field is filled only when the server has a value and the field is still empty,
            // so typed input is never overwritten. For example, a company name the user already
            // typed is kept even if the organisation record has one.
            if(!Strings.isNullOrEmpty(orgInfo.getName())&&Strings.isNullOrEmpty(view.getCompanyName())) {
                view.setCompanyName(orgInfo.getName());
            }
            if(!Strings.isNullOrEmpty(orgInfo.getMobile())&&Strings.isNullOrEmpty(view.getMobile())){
                view.setMobile(orgInfo.getMobile());
            }
            if(!Strings.isNullOrEmpty(orgInfo.getLicense())&&Strings.isNullOrEmpty(imgUrl)){
                imgUrl = orgInfo.getLicense();
                view.setLicenseImg(imgUrl);
            }
        }
    }
}
