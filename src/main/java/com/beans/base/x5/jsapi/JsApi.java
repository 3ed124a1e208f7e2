/*
 * Exposes native operations to JavaScript running in a web view. Each JavascriptInterface method
 * takes a data argument from the page and either answers at once with a JSONObject or primitive,
 * or hands the request elsewhere. Most requests go out as LiveEventBus messages under fixed string
 * keys, as ARouter route paths, or to the user account service, so their real effect depends on
 * whoever receives them. Window actions go through the optional jsInterface, and setContext must
 * run before getStatusBarHeight. mallLocationInfo and pushViewController answer through a
 * CompletionHandler instead of a return value.
 */
package com.beans.base.x5.jsapi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bean.sdk_group.MapManager;
import com.beans.base.bean.PreviewImage;
import com.beans.base.net.APILibAPP;
import com.beans.base.x5.JsBean;
import com.beans.base.x5.JsInterface;
import com.beans.base.x5.dsbridgex5.CompletionHandler;
import com.beans.config.service.UserSingletonService;
import com.jeremyliao.liveeventbus.LiveEventBus;

import account.login.OneKeyLoginManager;
import app.base.util.JsonUtils;
import app.base.util.MmkvStore;

import kotlin.Unit;

import ui.statusbar.StatusBarHelper;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("JavascriptInterface")
public class JsApi {

    public Context mContext;
    public JsInterface jsInterface;
    /**
     * Looked up through ARouter once for each JsApi as it is built; the login, logout and
     * user-info methods call it with no null check.
     */
    public UserSingletonService userSingletonService = (UserSingletonService) ARouter.getInstance()
            .build("/account/account/user_account_service")
            .navigation();


    public JsApi() {
    }

    /**
     * Only this constructor sets jsInterface; with the no-argument one, the window methods below
     * return early or skip their action.
     */
    public JsApi(JsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    /**
     * 设置上下文
     */
    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * appInfo 方法
     */
    @JavascriptInterface
    public JSONObject appInfo(Object data) {
        // Always answers with the same two fixed fields; the data argument is ignored.
        JSONObject object = new JSONObject();
        try {
            object.put("source", "android");
            object.put("client-version", "1.0.0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * userInfo 方法
     */
    @JavascriptInterface
    public JSONObject userInfo(Object data) {
        JSONObject object = new JSONObject();
        try {
            // The user info is stored in its string form, not as a nested JSON object.
            object.put("userInfo", String.valueOf(userSingletonService.getUserInfo()));
            object.put("token", userSingletonService.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * clearUserInfo 方法
     */
    @JavascriptInterface
    public void clearUserInfo(Object data) {
        //调用登出的接口。
        userSingletonService.logout();
    }

    /**
     * clearCache 方法
     */
    @JavascriptInterface
    public JSONObject clearCache(Object data) {
        // Returns an empty object at once; any clearing is left to whoever receives the posted
        // message.
        JSONObject object = new JSONObject();
        LiveEventBus.get("webview_clear_cache_message").post("webview_clear_cache_message");
        return object;
    }

    /**
     * shareContent 方法
     */
    @JavascriptInterface
    public JSONObject shareContent(Object data) {
        JSONObject shareObject = null;
        try {
            // The data is parsed from its string form; if it is not valid JSON the exception is
            // caught, nothing is posted and null is returned.
            String jsonShareObject = data.toString();
            shareObject = new JSONObject(jsonShareObject);

            //监听到分享事件，把分享的数据通过eventbus告知出去
            LiveEventBus.get("wechat_share_message").post(shareObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareObject;
    }

    /**
     * copyURL 方法
     */
    @JavascriptInterface
    public JSONObject copyUrl(Object data) {
        JSONObject jsonObject = new JSONObject();
        try {
            String jsonObjectString = data.toString();
            // A "url" key is required; if it is missing or the data is not JSON, nothing is posted
            // and the empty jsonObject, without isSuccess, is returned.
            String url = new JSONObject(jsonObjectString).getString("url");
            //通过EventBus告知外面copyUrl
            LiveEventBus.get("share_copy_message").post(url);

            JSONObject resultObject = new JSONObject();
            resultObject.put("isSuccess", true);//返回成功

            return resultObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * saveImageToPhonesAlbum 方法
     */
    @JavascriptInterface
    public JSONObject saveImageToPhonesAlbum(Object data) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The data is cast rather than parsed, so it must already be a JSONObject; any other
            // type fails the cast, nothing is posted and the empty object is returned.
            JSONObject dataObject = (JSONObject) data;
            //检查是否获得了存储权限
            LiveEventBus.get("save_image_check_permission_message").post(dataObject);

            JSONObject resultObject = new JSONObject();
            resultObject.put("isSuccess", true);//返回成功

            return resultObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * draft_release 方法
     */
    @JavascriptInterface
    public void draftRelease(Object data) {
        //发布的时候显示loading动画的界面
        LiveEventBus.get("show_loading_view_message").post(data.toString());
    }

    /**
     * goBackFromWebView 方法
     */
    @JavascriptInterface
    public void goBackFromWebView(Object data) {
        // Behaves like close(Object): it returns early without jsInterface and otherwise calls
        // jsInterface.close().
        if (jsInterface == null) return;
        jsInterface.close();
    }

    /**
     * goHomeFromWebView 方法
     */
    @JavascriptInterface
    public void goHomeFromWebView(Object data) {
        LiveEventBus.get("go_home_from_web_view_message").post("go_home_from_web_view_message");
    }

    /**
     * presentLogin 方法
     */
    @JavascriptInterface
    public void presentLogin(Object data) {
        //重新登录
        OneKeyLoginManager.INSTANCE.login(null);
    }

    /**
     * isLogin 方法
     */
    @JavascriptInterface
    public boolean isLogin(Object data) {
        return userSingletonService.isLogin();
    }


    /**
     * getDetailID 方法
     */
    @JavascriptInterface
    public JSONObject getDetailID(Object data) {
        JSONObject jsonObject = null;
        try {
            // Reads the JSON text stored under key_detail_item; if it is absent or not valid JSON,
            // the exception is caught and null is returned to the page.
            jsonObject = new JSONObject(MmkvStore.INSTANCE.getString("key_detail_item"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * jumpToActivityFromDraftBox 方法
     */
    @JavascriptInterface
    public void jumpToActivityFromDraftBox(Object data) {
        // The draft box and strategy entries open the same route and differ only in jump_source;
        // the raw data text is passed as draft_id without parsing.
        ARouter.getInstance().build("/recommand/basic/information")
                .withString("jump_source", "from_draftbox")
                .withString("draft_id", data.toString())
                .navigation();
    }

    /**
     * jumpToActivityFromStrategy 方法
     */
    @JavascriptInterface
    public void jumpToActivityFromStrategy(Object data) {
        ARouter.getInstance().build("/recommand/basic/information")
                .withString("jump_source", "from_strategy")
                .withString("draft_id", data.toString())
                .navigation();
    }

    /**
     * jumpToCreateNewActivity 方法
     */
    @JavascriptInterface
    public void jumpToCreateNewActivity(Object data) {
        // The same route, with jump_source create_new and no draft_id.
        ARouter.getInstance().build("/recommand/basic/information")
                .withString("jump_source", "create_new")
                .navigation();
    }

    @JavascriptInterface
    public void jumpToWebView(Object data) {
        // The data text is passed unchanged as the COM_URL extra of the web view route.
        ARouter.getInstance().build("/webview/main")
                .withString("COM_URL", data.toString())
                .navigation();
    }

    @JavascriptInterface
    public void logout(Object data) {
        // Logs out first, then opens the home route.
        userSingletonService.logout();
        ARouter.getInstance().build("/home/main").navigation();
    }

    @JavascriptInterface
    public void mallLocationInfo(Object data, CompletionHandler handler) {
        // The handler is completed inside the location callback, not before this method returns.
        MapManager.INSTANCE.getNowLocation(APILibAPP.INSTANCE.get(), (mapAddressLocation, integer) -> {
            JSONObject object = new JSONObject();
            // A null location still completes the handler, with an empty object, so the page still
            // gets an answer.
            if (mapAddressLocation != null) {
                try {
                    object.put("province", mapAddressLocation.getProvince());
                    object.put("city", mapAddressLocation.getCity());
                    object.put("district", mapAddressLocation.getDistrict());
                    object.put("street", mapAddressLocation.getStreet());
                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }
            handler.complete(object);
            // The callback is a Kotlin function type that returns Unit, so the Java lambda must
            // return Unit.INSTANCE explicitly.
            return Unit.INSTANCE;
        });

    }

    @JavascriptInterface
    public void close(Object data) {
        if (jsInterface == null) return;

        jsInterface.close();
    }


    @JavascriptInterface
    public void popToRootViewController(Object data) {
        if (jsInterface == null) return;
        jsInterface.popToRootViewController();
    }


    @JavascriptInterface
    public void close(String data) {
        if (jsInterface == null) return;
        com.beans.base.x5.JsBean bean = JsonUtils.fromJson(data, com.beans.base.x5.JsBean.class);
        jsInterface.close();
    }

    /**
     * Unlike popToRootViewController(Object), this no-argument overload ignores jsInterface and
     * opens the home route directly.
     */
    @JavascriptInterface
    public void popToRootViewController() {
        ARouter.getInstance().build("/home/main").navigation();
    }

    @JavascriptInterface
    public int getStatusBarHeight(Object data) {
        // Uses mContext as set by setContext; it stays null until that call.
        return StatusBarHelper.getStatusBarHeight(mContext);
    }

    @JavascriptInterface
    public void hideNavigationBar(Object data) {

    }

    @JavascriptInterface
    public void showNavigationBar(Object params) {

    }

    @JavascriptInterface
    public void previewImage(Object data) {
        // The payload is converted to a PreviewImage before the jsInterface check, and the preview
        // is shown only when jsInterface is set.
        PreviewImage image = JsonUtils.fromJson(data.toString(), PreviewImage.class);
        if (null != jsInterface)
            jsInterface.previewImage(image);
    }

    @JavascriptInterface
    public void pushViewController(Object data, CompletionHandler handler) {
        // Returning here skips handler.complete(), so the page receives no completion when
        // jsInterface is missing.
        if (jsInterface == null) return;
        com.beans.base.x5.JsBean bean = JsonUtils.fromJson(data.toString(), com.beans.base.x5.JsBean.class);
        jsInterface.pushViewController(bean);
        // Completes with no value once the push request has been handed to jsInterface.
        handler.complete();

    }

    @JavascriptInterface
    public JSONObject mapNavigation(Object data) {
        String navigationJson = data.toString();
        // The raw data text is posted unparsed and null is returned, so the page gets no result
        // from this call.
        LiveEventBus.get("show_choose_navigation_message").post(navigationJson);
        return null;
    }
}
