/*
 * Watches web view page starts and posts a NavigationEvent(false) on the default EventBus when the
 * loading URL's query has navigation set to "1". onProcess always returns false, whether or not it
 * posts.
 */
package com.alvotro.doctor.app.module.navigtaion;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alvotro.doctor.app.event.NavigationEvent;

import io.terminus.evranix.container.WebViewEvent.WebViewEventEnum;
import io.terminus.evranix.container.WebViewEvent.WebViewEventHandler;
import io.terminus.evranix.util.UrlUtil;
import io.terminus.xjsbridge.library.base.IBridgeWebView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NavigationHandler implements WebViewEventHandler {

    @Override
    public WebViewEventEnum getEventType() {
        return WebViewEventEnum.ON_PAGE_START;
    }

    @Override
    public boolean onProcess(IBridgeWebView webView, Fragment fragment, Object... args) {
    	if(args!=null&&args.length>0){
	    	try{
	    		// args[0] is taken to be the page URL. A first argument that is not a String
	    		// throws ClassCastException, which the catch below prints and swallows.
	    		Map<String, String> query=UrlUtil.urlToMap((String)args[0]);
	    		// Only the exact value "1" matches. A missing key, a null map or any other value
	    		// such as "true" posts nothing.
	    		if(query!=null&&query.containsKey("navigation")&&"1".equals(query.get("navigation"))){
	    			//contains navigation
	    			EventBus.getDefault().post(new NavigationEvent(false));
	    		}
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	}
    	}
        return false;
    }

    @Override
    public void resultExecute(Intent data) {

    }

}
