package com.alvotro.doctor.app.module.XRService;

import android.content.Context;

import com.evranix.extension.ExtensionConfig;
import com.alvotro.doctor.app.rtspVideo.Async;
import com.evranix.extension.network.AsyncResponseHandler;
import com.alvotro.doctor.app.module.XRService.model.ServiceApplyDo;
import com.alvotro.doctor.app.module.XRService.model.ServiceInfoResultDo;

public class XRService {

    /**
     * 获取服务状态以及用户的信息
     * @param mContext context
     * @param callback return callback
     */
    public static void getServiceInfo(Context mContext, AsyncResponseHandler<ServiceInfoResultDo> callback) {
        // Login is required. The reply is parsed into ServiceInfoResultDo and passed to callback.
        Async.post(ExtensionConfig.getAppAsyncConfig())
                .setContext(mContext)
                .needLogin(true)
                .method("get.user.service.status")
                .returnClassIs(ServiceInfoResultDo.class)
                .execute(callback);
    }

    /**
     * 申请开通服务
     * @param mContext context
     * @param serviceApplyDo the application
     * @param callback return callback
     */
    public static void applyOpenService(final Context mContext, ServiceApplyDo serviceApplyDo, AsyncResponseHandler callback){
        // Sends serviceApplyDo as the request parameter and parses the reply as a Boolean. The
        // callback is raw-typed, so its result type is not checked when compiling.
        Async.post(ExtensionConfig.getAppAsyncConfig())
                .setContext(mContext)
                .needLogin(true)
                .returnClassIs(Boolean.class)
                .needTimeStamp(false)
                .method("apply.open.service")
                .paramaterIs(serviceApplyDo)
                .execute(callback);
    }
}
