package rentebex.handler;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

import org.json.JSONObject;

import rentebex.listeners.PostListener;
import rentebex.utils.SignUtils;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

/**
 * Api 请求
 *
 */
public class ApiHandler {
    public static String domainPrefix = "demo";//域名前缀
    public static String domainSuffix = "games";//域名后缀
    /**
     * Built once at class load from the two static parts, so changing domainPrefix or domainSuffix
     * later leaves root unchanged.
     */
    public static String root = "https://api." + domainPrefix + domainSuffix + ".example/";//域路径
    public static int apiVersion = 1000;//接口版本号
    private static RequestQueue queue;

    /**
     * 鉴权请求
     *
     * @param url      路由
     * @param params   请求包
     * @param listener 请求结果返回值
     */
    public static void post(final String url, Map<String, String> params, final PostListener listener) {
        // The caller's map is modified in place; a null map skips all common fields and the
        // signature and posts an empty body.
        if (params != null) {
            params.put("appId", Utils.getAppID());
            params.put("channel", Utils.getChannel());
            params.put("deviceId", Utils.getDeviceId());
            params.put("version", String.valueOf(Utils.getVersionCode()));
            params.put("apiVersion", String.valueOf(apiVersion));
            // The signature is computed after every common field is added, so all of them are
            // covered; any field put after this line is not signed.
            String sign = SignUtils.getSign(params, "SIGN_SECRET_PLACEHOLDER");
            params.put("signature", sign);
        }
        basePost(url, params, listener);
    }

    /**
     * post 请求美图
     *
     * @param url      路由
     * @param params   请求包
     * @param listener 请求结果返回值
     */
    public static void postMeitu(final String url, Map<String, String> params, final PostListener listener) {
        // Only the caller's own fields are signed here; none of the common device or app fields
        // are added.
        if (params != null) {
            String sign = SignUtils.getSign(params, "SIGN_SECRET_PLACEHOLDER");
            params.put("signature", sign);
        }
        basePost(url, params, listener);
    }

    private static void basePost(final String url, Map<String, String> params, final PostListener listener) {
        // JSONObject copies the map at this point, so later changes to params do not reach the
        // request body.
        JSONObject obj = params == null ? null : new JSONObject(params);
        String _url = url;
        // Any url containing "http" anywhere is taken as absolute; every other url is appended to
        // root, for example "statistics/api/reportClientAction" becomes root plus that path.
        if (url.indexOf("http") == -1) {
            _url = root + _url;
        }
        //打印请求路由
        ZLog.log("curl -X POST '" + _url + "' " + "-H 'accept: */*' -H 'Content-Type: application/json' -d '" + (obj == null ? "{}" : obj.toString()) + "'");
        //初始化一个对象
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, _url, obj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonobj) {
                if (listener != null) {
                    listener.onSuccess(jsonobj);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    // A server reply gives the response object's text; a failure with no reply,
                    // such as a timeout, gives the error message instead.
                    if (error.networkResponse != null) {
                        listener.onError(error.networkResponse.toString());
                    } else {
                        listener.onError("VolleyError post " + error.getLocalizedMessage());
                    }

                }
            }
        });

        // One request queue, made on the first call, serves every call. Answers are not cached, so
        // the queue holds back no post for another one to the same url.
        request.setShouldCache(false);
        if (queue == null) {
            queue = Volley.newRequestQueue(Utils.getContext());
        }
        queue.add(request);
    } }
