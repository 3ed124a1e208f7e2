/*
 * Hosts an X5 WebView in a fragment that ARouter can open with a start URL and a title, and links
 * the loaded page to native features. onViewCreated configures the settings and registers a JsApi
 * object under "NativeController". It then loads the URL and installs clients that drive the
 * progress bar, send payment-scheme links to outside apps, post page titles over LiveEventBus and
 * open a camera-or-gallery chooser for file inputs. The pending file-input callback waits in
 * mUploadCallBackAboveL from onShowFileChooser until onActivityResult, and imageUri holds the
 * camera target for that round trip. After each page finishes, the user's token and info are
 * written into localStorage of app pages, and the JsInterface methods let page script close,
 * preview images, push pages, get a location or go home.
 */
package com.beans.base.x5;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bean.sdk_group.MapManager;
import com.bean.sdk_group.bean.MapAddressLocation;
import com.beans.base.bean.ImageList;
import com.beans.base.bean.PreviewImage;
import com.beans.base.ui.BaseFragment;
import com.beans.base.x5.dsbridgex5.CompletionHandler;
import com.beans.base.x5.dsbridgex5.OnReturnValue;
import com.beans.base.x5.jsapi.JsApi;
import com.beans.config.service.UserSingletonService;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.jeremyliao.liveeventbus.LiveEventBus;

import com.beans.zijia.R;
import app.base.util.AppLog;
import app.base.util.JsonUtils;
import app.base.util.PictureSelectorHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered under this route path; the Autowired fields below are filled by ARouter injection
 * from the COM_URL and COM_TITLE extras.
 */
@Route(path = "/webview/fragment")
public class AbsWebViewFragment extends BaseFragment implements JsInterface {


    public static final int REQUEST_SELECT_FILE=100;
    /**
     * Camera output target made in openChooser; chooseAbove falls back to it when the result
     * carries no URIs, and updatePhotos broadcasts it to the media scanner.
     */
    public Uri imageUri;
    public X5WebView x5WebView;
    public JsApi jsApi;
    public static final int QR_CODE = 12;
    public ProgressBar pg_wv_x5;
    @Autowired(name = "COM_URL")
    public String  source=null;
    @Autowired(name = "COM_TITLE")
    public String title;
    public UserSingletonService userSingletonService;
    public   CompletionHandler<org.json.JSONObject> handler;
    public AbsWebViewFragment() {
          // Looked up once at construction, so setLocalStorage can use it on every page finish;
          // navigation() returns Object, hence the cast.
          userSingletonService = (UserSingletonService) ARouter.getInstance().build(
                "/account/account/user_account_service").navigation();
    }
    /**
     * Clears history, form data and cache, then removes the token and user keys. Any exception is
     * only printed, including the NullPointerException raised when this runs before onViewCreated
     * has set x5WebView.
     */
    public void clearCache(){
        try {
            x5WebView.clearHistory();
            x5WebView.clearFormData();
            x5WebView.clearCache(true);
            clearLocalStorage();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @org.jetbrains.annotations.Nullable ViewGroup container,
                             @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An overlay view that is shown only for the three route fragments matched below.
        View v_wv_x5 = view.findViewById(R.id.v_wv_x5);
        x5WebView = view.findViewById(R.id.wv_x5);
        pg_wv_x5 = view.findViewById(R.id.pg_wv_x5);
        // Pages see the default agent string with " travel" appended.
        x5WebView.getSettings().setUserAgent(x5WebView.getSettings().getUserAgentString() + " travel");
        x5WebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        x5WebView.getSettings().setAllowFileAccess(false); //不加载本地文件
        x5WebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        x5WebView.getSettings().setAllowFileAccessFromFileURLs(false);
        x5WebView.getSettings().setJavaScriptEnabled(true); //支持js
        x5WebView.getSettings().setDomStorageEnabled(true);  //设置适应Html5
        x5WebView.getSettings().setAppCacheEnabled(true);
        x5WebView.getSettings().setDatabaseEnabled(true);
        x5WebView.getSettings().setCacheMode(-1);
        // Script bridge is registered before loadUrl, so NativeController already exists when the
        // first page runs its script.
        initSession();
        initJavaScript();
        AppLog.log("hua","url====="+source);
        if (this.source != null && !this.source.isEmpty()) {
            // Plain substring tests: for example, any URL holding "mobile/#/owner" shows the
            // overlay, whatever host it has.
            if (source.contains("#/shopHome/1")||source.contains("mobile/#/owner")||source.contains("mobile/#/noOwner"))
                v_wv_x5.setVisibility(View.VISIBLE);

            // Records the page URL on the view before loading; onPageStarted updates it for later
            // navigations.
            x5WebView.setPageUrl(source);
            x5WebView.loadUrl(source);
        }
        x5WebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView webView, String url) {
                super.onLoadResource(webView, url);

            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                //隐藏进度条
                pg_wv_x5.setVisibility(View.GONE);
                // Runs after every finished load, so pages reached by links also receive token and
                // user; setLocalStorage itself skips non-app pages.
                setLocalStorage();
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                x5WebView.setPageUrl(url);
                pg_wv_x5.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                AppLog.log(url);
                // Matches anywhere in the URL, so a link with "weixin" only in its query is also
                // sent out. Returning true keeps the WebView from loading it even when no app can
                // handle the intent and the exception is only printed.
                if (url.contains("alipays") || url.contains("weixin")) {
                    //交给支付宝或微信客户端打开
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });
        x5WebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {

                // Progress 100 hides the bar; any lower value shows it and sets its level, for
                // example 40 gives a bar at 40.
                if (newProgress == 100) {

                    pg_wv_x5.setVisibility(View.GONE);
                } else {
                    pg_wv_x5.setVisibility(View.VISIBLE);
                    pg_wv_x5.setProgress(newProgress);

                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // The two fixed agreement titles never post a title; for other pages, a title is
                // posted only when none was injected, and a null page title becomes "".
                if("隐私协议".equals(AbsWebViewFragment.this.title)||"用户协议条款".equals(AbsWebViewFragment.this.title)){

                }else{
                    if(AbsWebViewFragment.this.title == null || AbsWebViewFragment.this.title.isEmpty()) LiveEventBus.get("key_online_title").post(new JsBean(view.getTitle() == null ? "" : view.getTitle(),"","",false,""));
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // Kept until onActivityResult hands it to chooseAbove, which completes and clears
                // it.
                mUploadCallBackAboveL = filePathCallback;
                // Only CAMERA is checked, though requestPermission asks for CAMERA and
                // READ_EXTERNAL_STORAGE. Returning true tells the WebView this code will answer
                // the callback.
                if(checkPermission()) {
                    openChooser();
                } else {
                    requestPermission();
                }

                return true;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (x5WebView != null) {
            // Pauses the WebView with the fragment, and onResume resumes it, so page work follows
            // the fragment's lifecycle.
            x5WebView.onPause();
            x5WebView.getSettings().setLightTouchEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (x5WebView != null) {
            x5WebView.onResume();
            x5WebView.getSettings().setLightTouchEnabled(true);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        // This layout must contain v_wv_x5, wv_x5 and pg_wv_x5, which onViewCreated looks up
        // without null checks.
        return R.layout.base_fragment_x5;
    }


    @Override
    public void initView() {
    }

    public void loadUrl(String url){
        // Valid only between onViewCreated and onDestroyView, since x5WebView is null outside that
        // span.
        x5WebView.loadUrl(url);
    }
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mUploadCallBackAboveL;
    /**
     * Result code for the chooser, kept apart from the permission request code 100.
     */
    public final int REQUEST_CODE_FILE_CHOOSER = 1000;
    public boolean hasBottome = false;

    /**
     * Builds a camera intent that writes to a new IMG_<date-time>.jpg under the public Pictures
     * folder, and a gallery pick intent. It wraps the gallery intent in a chooser with the camera
     * as an extra initial intent, so both choices appear in one dialog.
     */
    public void openChooser() {

        //1.创建拍照intent

        String path = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_PICTURES
                + File.separator;

        String fileName = "IMG_"
                + DateFormat.format("yyyyMMdd_hhmmss",
                Calendar.getInstance(Locale.CHINA)) + ".jpg";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri=FileProvider.getUriForFile(getActivity(), getContext().getPackageName() + ".provider",
                    new File(path + fileName));
        } else {
            imageUri=Uri.fromFile(new File(path + fileName));
        }

        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        //2.创建选择相册intent
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // Reads mChooseImageMulti at the time the chooser opens, so setChooseImageMulti affects
        // only later choosers.
        if (mChooseImageMulti) {
            pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        } else {
            pickIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        }
        //3.系统选择框对指定意图的所有处理Activity进行展示
        Intent chooserIntent = Intent.createChooser(pickIntent, "选择操作");
        //4.把拍照意图放进选择框的初始意图
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                new Parcelable[]{intentCamera});


        //5.启动选择框
        startActivityForResult(chooserIntent, REQUEST_CODE_FILE_CHOOSER);

    }

    public  void refreshWebView(){

        x5WebView.reload();
    }

    private void requestPermission(){
        // Request code 100 is the value onRequestPermissionsResult waits for.
        this.requestPermissions(new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, 100);
    }

    public boolean checkPermission() {
        // Reports only whether CAMERA is granted.
        return (PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.CAMERA));

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the chooser once the permission dialog returns; grantResults is not read.
        if (requestCode == 100) {
            openChooser();
        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A chooser result with no pending callback shows the error toast instead.
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            if (mUploadCallBackAboveL != null) {
                chooseAbove(resultCode, data);
            } else {
                Toast.makeText(getActivity(),"发生错误",Toast.LENGTH_SHORT).show();
            }
        }
        // Cleared after every result, so a later result can never reuse an old page callback.
        mUploadCallBackAboveL=null;
    }

    /**
     * On RESULT_OK the URIs come from ClipData, but a data string replaces them. A three-image
     * gallery pick with only ClipData gives three URIs, and a single pick with a data string gives
     * one. A camera shot returning no data gives the single imageUri. Other result codes go
     * through parseResult, which yields null on cancel, so the page learns nothing was chosen.
     */
    private void chooseAbove(int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            // Runs for every successful result, so a gallery pick also broadcasts the camera URI.
            updatePhotos();
            Uri[] results = null;
            if (data != null) {

                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();

                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
            if (results == null) { //拍照: 无数据或空数据, 照片在imageUri
                results = new Uri[]{imageUri};
            }
            mUploadCallBackAboveL.onReceiveValue(results);
        } else {
            mUploadCallBackAboveL.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        }
        mUploadCallBackAboveL = null;
    }

    private void updatePhotos() {
        // Asks the media scanner to index imageUri so the photo shows in gallery apps.
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(imageUri);
        getActivity().sendBroadcast(intent);
    }

    private void clearLocalStorage() {
        // From KitKat, evaluateJavascript runs the script in place; older versions run a
        // javascript: URL and then reload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            x5WebView.evaluateJavascript("window.localStorage.removeItem('token');window.localStorage.removeItem('user');", null);
        } else {
            x5WebView.loadUrl("javascript:(function({ var localStorage = window.localStorage; localStorage.removeItem('token') localStorage.removeItem('user') })()");
            x5WebView.reload();
        }
    }


    /**
     * Writes token and user only for URLs that X5WebView.isAppPage accepts, and does so after each
     * page finish.
     */
    public void setLocalStorage() {
        // 只写入本应用的H5页面 (H5 base URL 下)
        if (!X5WebView.isAppPage(x5WebView.getUrl())) return;
        String token = "";
        String userInfo = "";
        org.json.JSONObject localUserObj = null;
        try {
            // getUserInfo is expected to hold string keys userInfo and token. If userInfo is
            // missing, getString throws before token is read, so both stay "".
            localUserObj = userSingletonService.getUserInfo();
            if (localUserObj!=null){
                userInfo = localUserObj.getString("userInfo");
                token=localUserObj.getString("token");
               }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 值以转义后的JS字符串字面量写入, 防止引号等字符破坏脚本
        String js = "window.localStorage.setItem('token',"+JSONObject.quote(token)+");window.localStorage.setItem('user',"+JSONObject.quote(userInfo)+");";
        String js1 = "javascript:(function({ var localStorage = window.localStorage; localStorage.setItem('token',"+JSONObject.quote(token)+") localStorage.setItem('user',"+JSONObject.quote(userInfo)+") })()";
        // Empty strings are still written when no user is present, which overwrites earlier values
        // with "".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            x5WebView.evaluateJavascript(js, null);
        } else {
            x5WebView.loadUrl(js1);
        }

    }

    public void h5CallBack(){
        // Calls the page handler clickBackBtn with no arguments; the returned value is ignored.
        x5WebView.callHandler("clickBackBtn", new Object[]{}, new OnReturnValue<Object>() {
            @Override
            public void onValue(Object retValue) {

            }
        });
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(Intent intent) {
        // A null intent answers the page with null, which means nothing was chosen, and clears the
        // callback.
        if (intent == null) {
            mUploadCallBackAboveL.onReceiveValue(null);
            mUploadCallBackAboveL = null;
            return;
        }
        Uri[] results = null;
        String dataString = intent.getDataString();
        ClipData clipData = intent.getClipData();
        // Same merge as chooseAbove: a data string replaces the ClipData list, with no camera
        // fallback.
        if (clipData != null) {
            results = new Uri[clipData.getItemCount()];
            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item item = clipData.getItemAt(i);
                results[i] = item.getUri();
            }
        }
        if (dataString != null)
            results = new Uri[]{Uri.parse(dataString)};
        mUploadCallBackAboveL.onReceiveValue(results);
        mUploadCallBackAboveL = null;
    }
    public void setChooseImageMulti(boolean chooseImageMulti){
        this.mChooseImageMulti = chooseImageMulti;
    }
    /**
     * Defaults to true, so the gallery allows several images until setChooseImageMulti(false) is
     * called.
     */
    public  boolean mChooseImageMulti = true;
    private void initJavaScript() {
        // JsApi gets this fragment as its JsInterface, so page calls reach close, previewImage and
        // the other methods below; its context is set after it is registered.
        jsApi = new JsApi(this);
        x5WebView.addJavascriptObject(jsApi, "NativeController");
        jsApi.setContext(getContext());
    }
   private void initSession(){


   }

    @Override
    public void onDestroyView() {
        // Stops loading, drops child views and the client, then destroys the view. Nulling
        // x5WebView lets late callbacks such as the location result detect the teardown.
        try {
            if (x5WebView != null) {
                x5WebView.stopLoading();
                x5WebView.removeAllViewsInLayout();
                x5WebView.removeAllViews();
                x5WebView.setWebViewClient(null);
                x5WebView.destroy();
                x5WebView = null;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        } finally {
            // In finally, so the parent teardown runs even if the WebView cleanup throws.
            super.onDestroyView();
        }
    }

    public X5WebView getWebView(){
        // Returns null before onViewCreated and after onDestroyView.
        return x5WebView;
    }
    //=======================JsInterface======================

    @Override
    public void close() {
        // Finishes the whole host activity, not just this fragment; it needs the fragment to be
        // attached.
        getActivity().finish();
    }

    @Override
    public void previewImage(@NotNull PreviewImage previewImage) {
        // Each image URL becomes a LocalMedia path, with null URLs as ""; a null or empty list
        // opens the preview with no items at the requested index.
        List<LocalMedia> list = new ArrayList<>();
        if (previewImage.getImgList()!=null&& !previewImage.getImgList().isEmpty()){
            for (ImageList imageList:previewImage.getImgList()) {
                LocalMedia localMedia=new LocalMedia();
                localMedia.setPath(imageList.getImageUrl()==null?"":imageList.getImageUrl());
                list.add(localMedia);

            }
        }
        PictureSelectorHelper.PictureLauncher.openPreview(getActivity(),list,0,previewImage.getIndex());

    }

    @Override
    public void pushViewController(@NotNull JsBean obj) {
        // Opens a new web screen, passing the page and title under the same keys this fragment is
        // injected with.
        ARouter.getInstance().build("/webview/main")
                .withString("COM_URL",obj.getPage())
                .withString("COM_TITLE",obj.getTitle())
                .navigation();
    }
    @Override
    public void locationInfo() {
        // The callback runs later, so it checks x5WebView first; it returns null to satisfy the
        // callback's return type.
        MapManager.INSTANCE.getLocation(getContext(), (MapAddressLocation mapAddressLocation) -> {
            if (x5WebView == null) return null; // 页面已销毁
            String locationJson = JsonUtils.toJson(mapAddressLocation);
            AppLog.log(locationJson);
            try {
                // Parsed into a JSONObject so the bridge passes an object to mallLocationInfo
                // rather than a string; on a parse failure the error is logged and the page gets
                // no call.
                org.json.JSONObject json = new org.json.JSONObject(locationJson);
                x5WebView.callHandler("mallLocationInfo", new Object[]{json}, new OnReturnValue<Object>() {
                    @Override
                    public void onValue(Object retValue) {

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                AppLog.log(e.getMessage());
            }

            return null;
        });
    }

    @Override
    public void popToRootViewController() {
        // Navigates to the home route; this fragment's activity is not finished here.
        ARouter.getInstance().build("/home/main").navigation();
    }
}
