/*
 * Carries the JS bridge in both directions over one view. A page call enters BridgeEndpoint.call
 * on the page's calling thread. call checks pageUrl, looks up the namespace object in
 * javaScriptNamespaceInterfaces and invokes a method found by reflection; the bridge's own _dsb
 * calls reach InternalApi the same way. Native calls leave through callHandler and wait in
 * pendingCalls until InternalApi.dsinit releases them. Their answers return through
 * InternalApi.returnValue, which finds the handler in handlerMap by callback id. Scripts always
 * run on the main thread through runJavascript. handlerMap, pendingCalls and callID change under
 * the view's own lock.
 */
package com.beans.base.x5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.beans.base.net.APILibAPP;
import com.beans.base.x5.dsbridgex5.CompletionHandler;
import com.beans.base.x5.dsbridgex5.OnReturnValue;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's web view with the JS bridge the H5 pages use (the DSBridge protocol).
 * <p>
 * JS → native: the page calls {@code window._dsbridge.call("namespace.method", "{\"data\":…,\"_dscbstub\":\"cb\"}")}.
 * The bridge finds, on the object registered with {@link #addJavascriptObject} under that namespace, a
 * {@code @JavascriptInterface} method {@code method(Object, CompletionHandler)} (asynchronous: it answers
 * through the handler, which calls {@code window.cb(value)}) or else {@code method(Object)} (synchronous),
 * passes it the {@code data} value (a JSONObject, JSONArray, String, number, Boolean or JSONObject.NULL),
 * and returns {@code {"code":0,"data":result}} ({@code code -1} when there is no such method).
 * <p>
 * Native → JS: {@link #callHandler} runs {@code window._handleMessageFromNative({method, callbackId, data})};
 * the page answers through the internal {@code _dsb.returnValue} call, which reaches the {@link OnReturnValue}.
 * Calls made before the page reports {@code _dsb.dsinit} are queued and sent then.
 * <p>
 * The bridge answers only the app's own H5 pages ({@link #isAppPage}): the page set by {@link #setPageUrl}.
 */
public class X5WebView extends WebView {

    private static final String TAG = "X5WebView";
    private static final String BRIDGE_NAME = "_dsbridge";
    private static final String INTERNAL_NAMESPACE = "_dsb";

    /**
     * Holds one object per namespace, and registering a namespace again replaces its object. The
     * empty key serves method names that contain no dot.
     */
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    /**
     * Maps a callback id to its answer handler. An entry stays while partial answers arrive and is
     * removed by the final one.
     */
    private final Map<Integer, OnReturnValue<?>> handlerMap = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Scripts waiting for the page's dsinit. Null afterwards means calls are sent at once.
     */
    private List<String> pendingCalls = new ArrayList<>();
    /**
     * The last id handed out, so the first call gets 1.
     */
    private int callID = 0;
    /** The page shown, set on the UI thread; the bridge reads it on the page's calling thread. */
    private volatile String pageUrl;

    public X5WebView(Context context) {
        super(context);
        init();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // The internal namespace goes through the same lookup in call as the app's objects. dsinit
        // and returnValue are therefore also answered only for an app page.
        addJavascriptInterface(new BridgeEndpoint(), BRIDGE_NAME);
        addJavascriptObject(new InternalApi(), INTERNAL_NAMESPACE);
    }

    /** The page the view loads or shows now (its URL); the bridge answers it only if it is an app page. */
    public void setPageUrl(String url) {
        pageUrl = url;
    }

    /** Whether url is one of the app's own H5 pages: it starts with the H5 base URL. */
    public static boolean isAppPage(String url) {
        String base = APILibAPP.getH5BaseUrl();
        // A null url or null base gives false, so before setPageUrl the bridge refuses every call.
        return url != null && base != null && url.startsWith(base);
    }

    /** Registers the {@code @JavascriptInterface} methods of {@code object} under {@code namespace} (null: no namespace). */
    public void addJavascriptObject(Object object, String namespace) {
        // A null namespace is stored under the empty key. A null object is ignored and leaves any
        // earlier object in place.
        if (namespace == null) namespace = "";
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    /** Calls the JS handler {@code method} with {@code args}; its answer reaches {@code handler}. */
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        JSONObject info = new JSONObject();
        int id;
        synchronized (this) {
            // Ids and handler entries change under the lock because returnValue removes entries
            // from the page's calling thread.
            id = ++callID;
            if (handler != null) handlerMap.put(id, handler);
        }
        try {
            info.put("method", method);
            info.put("callbackId", id);
            // The arguments travel as a JSON array in string form. Args "a" and 2 give the string
            // ["a",2] as data, not an array, and null args give "[]".
            info.put("data", new JSONArray(args == null ? new ArrayList<>() : Arrays.asList(args)).toString());
        } catch (JSONException e) {
            Log.e(TAG, "callHandler " + method, e);
            return;
        }
        String script = "window._handleMessageFromNative(" + info + ")";
        synchronized (this) {
            // This is checked under the same lock dsinit uses to take the list. A script is
            // therefore either queued before the hand-over or sent directly after it.
            if (pendingCalls != null) {
                pendingCalls.add(script);
                return;
            }
        }
        runJavascript(script);
    }

    private void runJavascript(final String script) {
        // evaluateJavascript is only called on the main thread; calls from other threads are
        // posted there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    /** Finds the method for "namespace.method": the asynchronous form first, then the synchronous one. */
    private Method findMethod(Object target, String name, boolean async) {
        try {
            // getMethod finds only public methods, inherited ones included, with exactly these
            // parameter types. The asynchronous form is name(Object, CompletionHandler).
            Method m = async
                    ? target.getClass().getMethod(name, Object.class, CompletionHandler.class)
                    : target.getClass().getMethod(name, Object.class);
            // A matching method without @JavascriptInterface is treated as absent.
            if (!m.isAnnotationPresent(JavascriptInterface.class)) return null;
            m.setAccessible(true);
            return m;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private String[] splitName(String name) {
        int dot = name.lastIndexOf('.');
        // Splits at the last dot, so "a.b.get" gives namespace "a.b" and method "get", while "get"
        // alone gives the empty namespace.
        return dot < 0 ? new String[]{"", name} : new String[]{name.substring(0, dot), name.substring(dot + 1)};
    }

    private static String answer(int code, Object data) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", code);
            // For example, answer(0, "ok") gives {"code":0,"data":"ok"}, and null data is written
            // as JSON null.
            ret.put("data", data == null ? JSONObject.NULL : JSONObject.wrap(data));
        } catch (JSONException e) {
            // put with a non-null key and a wrapped value does not fail
        }
        return ret.toString();
    }

    /** Delivers an asynchronous result to the page's callback {@code cbName}. */
    private void sendToCallback(String cbName, Object value, boolean complete) {
        JSONObject holder = new JSONObject();
        try {
            // Wrapping the value in holder lets the script read it through holder.data as a JSON
            // literal of any type.
            holder.put("data", value == null ? JSONObject.NULL : JSONObject.wrap(value));
        } catch (JSONException e) {
            return;
        }
        // The name is quoted as a JS string literal and used only as a property name on window.
        String cb = JSONObject.quote(cbName);
        // A final result deletes window[cb] after calling it, while progress values keep it for
        // later calls. Errors the callback throws are caught and logged to the page console.
        String script = "try{var f=window[" + cb + "];if(f){f(" + holder + ".data);}"
                + (complete ? "delete window[" + cb + "];" : "") + "}catch(e){console.error(e);}";
        runJavascript(script);
    }

    /** The object the page calls as window._dsbridge. */
    public class BridgeEndpoint {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            // Checked first, on the current pageUrl, before any argument parsing or lookup.
            if (!isAppPage(pageUrl)) return answer(-1, "");
            String[] nameParts = splitName(methodName);
            Object target = javaScriptNamespaceInterfaces.get(nameParts[0]);
            if (target == null) {
                Log.e(TAG, "no JavaScript object registered for namespace \"" + nameParts[0] + "\"");
                return answer(-1, "");
            }
            Object data = null;
            String cbName = null;
            try {
                // A null or empty argument string counts as {}. An absent data key gives null, and
                // _dscbstub is optional.
                JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
                data = args.opt("data");
                if (args.has("_dscbstub")) cbName = args.getString("_dscbstub");
            } catch (JSONException e) {
                Log.e(TAG, "bad arguments for " + methodName + ": " + argStr, e);
                return answer(-1, "");
            }
            Method async = findMethod(target, nameParts[1], true);
            // When both forms exist, the asynchronous one wins and the synchronous one is never
            // looked up.
            Method sync = async == null ? findMethod(target, nameParts[1], false) : null;
            if (async == null && sync == null) {
                Log.e(TAG, "no @JavascriptInterface method " + methodName + "(Object[, CompletionHandler])");
                return answer(-1, "");
            }
            try {
                if (async != null) {
                    final String callback = cbName;
                    // The async method's own return value is answered at once. Its real results
                    // arrive later through the handler to the page's callback.
                    Object ret = async.invoke(target, data, new CompletionHandler<Object>() {
                        @Override
                        public void complete() {
                            // Completing without a value still calls the callback, with null, and
                            // deletes it.
                            complete(null);
                        }

                        @Override
                        public void complete(Object retValue) {
                            // Without a _dscbstub there is no callback to deliver to, so results
                            // and progress values are dropped.
                            if (callback != null) sendToCallback(callback, retValue, true);
                        }

                        @Override
                        public void setProgressData(Object value) {
                            if (callback != null) sendToCallback(callback, value, false);
                        }
                    });
                    return answer(0, ret);
                }
                return answer(0, sync.invoke(target, data));
            } catch (IllegalAccessException | InvocationTargetException e) {
                // When the invoked method threw, its own exception is logged rather than the
                // reflection wrapper.
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                Log.e(TAG, "call of " + methodName + " failed", cause);
                return answer(-1, "");
            }
        }
    }

    /** The bridge's own calls from the page (namespace "_dsb"). */
    public class InternalApi {
        @JavascriptInterface
        public boolean hasNativeMethod(Object args) throws JSONException {
            // Expects an object with a name and an optional type. A missing name or a non-object
            // argument throws, which reaches call wrapped in InvocationTargetException and becomes
            // code -1.
            JSONObject a = (JSONObject) args;
            String[] nameParts = splitName(a.getString("name").trim());
            String type = a.optString("type", "all").trim();
            Object target = javaScriptNamespaceInterfaces.get(nameParts[0]);
            if (target == null) return false;
            boolean async = findMethod(target, nameParts[1], true) != null;
            boolean sync = findMethod(target, nameParts[1], false) != null;
            // Type "asyn" asks only about the asynchronous form, "syn" only about the synchronous
            // one, and anything else about either. For example, {"name":"user.get","type":"syn"}
            // is true only if the user object has a get(Object) method.
            if ("asyn".equals(type)) return async;
            if ("syn".equals(type)) return sync;
            return async || sync;
        }

        @JavascriptInterface
        public String closePage(Object args) {
            // Finishing is posted to the main thread. A view whose context is not an Activity does
            // nothing.
            mainHandler.post(() -> {
                Context context = getContext();
                if (context instanceof Activity) ((Activity) context).finish();
            });
            // The page gets code 0 with null data at once, before the activity actually finishes.
            return null;
        }

        @JavascriptInterface
        public void disableJavascriptDialogBlock(Object args) {
        }

        @JavascriptInterface
        public void dsinit(Object args) {
            List<String> calls;
            // The list is taken and set to null in one locked step, and its scripts then run in
            // their original order outside the lock. A second dsinit finds null and sends nothing.
            synchronized (X5WebView.this) {
                calls = pendingCalls;
                pendingCalls = null;
            }
            if (calls != null) {
                for (String script : calls) runJavascript(script);
            }
        }

        @JavascriptInterface
        @SuppressWarnings("unchecked")
        public void returnValue(Object args) throws JSONException {
            JSONObject a = (JSONObject) args;
            int id = a.getInt("id");
            // A missing complete counts as final, so the handler is removed and later answers with
            // that id are ignored. complete false keeps the handler for more values.
            boolean complete = a.optBoolean("complete", true);
            OnReturnValue<Object> handler;
            synchronized (X5WebView.this) {
                handler = (OnReturnValue<Object>) (complete ? handlerMap.remove(id) : handlerMap.get(id));
            }
            if (handler != null) {
                // A missing data key gives null, and the handler always runs on the main thread.
                // An id with no handler, because none was given or it already completed, is
                // dropped.
                Object data = a.has("data") ? a.get("data") : null;
                mainHandler.post(() -> handler.onValue(data));
            }
        }
    }
}
