/*
 * Shows a consent or real-name dialog. Its title, text and button labels come from three manifest
 * meta-data flags, each compared with "use" (the default is "unuse"). onBuilderDisplay puts an ID
 * and name form in the body unless third-party login is on, and adds a bottom bar with agreement
 * links and a checkbox. It then rebinds both buttons, replacing the handlers Alert set, and both
 * demand the ticked checkbox first. Confirm enters as guest when the pay-core flag is on. With
 * third-party login it hands off to the SDK login, and otherwise it checks the ID, waits, fetches
 * server time and records the result.
 */
package rentebex.dialog;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

import rentebex.anti.AddictionUtils;
import rentebex.baseframe.kengsdk.R;
import rentebex.core.KengSDK;
import rentebex.listeners.AuthenticationListener;
import rentebex.listeners.PostListener;
import rentebex.utils.IDCardUtils;
import rentebex.utils.Utils;
import rentebex.utils.ZLog;

public class Authentication extends Alert{

    /**
     * Assigned only after super() returns, so it is still null while onBuilderDisplay runs; it is
     * read only inside click handlers.
     */
    AuthenticationListener _listener;

    public Authentication(AuthenticationListener listener){
        // Labels depend on the flags. For example, with USE_THIRD_PARTY_LOGIN unset, confirm reads
        // as submit whatever the pay-core flag is. With both set to "use", it reads as enter-game.
        // NOT_ALLOWED_GUEST set to "use" gives a null cancel label, which hides the guest button.
        // The null listener only affects Alert's handlers, which are replaced below.
        super(Utils.getMetaDataKey("KENGSDK_INIT_PAY_CORE", "unuse").equals("use") ? "协议确认" : "实名认证",
                Utils.getMetaDataKey("KENGSDK_INIT_PAY_CORE", "unuse").equals("use") ? "尊贵的用户，为了保障您在使用蓝鲸游戏服务的权益，请确认蓝鲸的用户隐私以及用户服务协议。" : "为了加强未成年保护，落实国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》，请完成实名认证。",
                !Utils.getMetaDataKey("USE_THIRD_PARTY_LOGIN", "unuse").equals("use") ? "提交认证" : Utils.getMetaDataKey("KENGSDK_INIT_PAY_CORE", "unuse").equals("use") ? "进入游戏" : "账号登录",
                !Utils.getMetaDataKey("NOT_ALLOWED_GUEST", "unuse").equals("use") ? "游客体验" : null,
                null);
        _listener = listener;
    }

    @Override
    protected void onBuilderDisplay(){
        if(!Utils.getMetaDataKey("USE_THIRD_PARTY_LOGIN", "unuse").equals("use")){
            // Passing a parent makes inflate attach the form directly into the box container.
            LayoutInflater.from(Utils.getContext()).inflate(R.layout.v2_inputlist, findViewGroupById(R.id.box));
            // Both notice links open the same local asset page.
            findTextViewById(R.id.fcmtz1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewAlert.show("file:///android_asset/sxk_fcmtz.html", "防沉迷通知");
                }
            });

            findTextViewById(R.id.fcmtz2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewAlert.show("file:///android_asset/sxk_fcmtz.html", "防沉迷通知");
                }
            });
        }else{
            // With third-party login there is no form, so the plain text body from Alert is used
            // instead.
            super.onBuilderDisplay();
        }

        // Because a parent is given, inflate returns that parent rather than the new layout, so
        // box is the bottombox group itself. Lookups on it still reach the newly added children.
        View box = LayoutInflater.from(Utils.getContext()).inflate(R.layout.v2_authentication_bottom, findViewGroupById(R.id.bottombox));
        findViewGroupById(R.id.bottombox).setVisibility(View.VISIBLE);
        // In pay-core mode the bottom label is hidden, leaving only the links and checkbox.
        if(Utils.getMetaDataKey("KENGSDK_INIT_PAY_CORE", "unuse").equals("use")){
            findViewGroupById(R.id.bottomlabel).setVisibility(View.GONE);
        }
        box.findViewById(R.id.userauthen1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewAlert.show("file:///android_asset/sxk_public.html", "【蓝鲸游戏】用户协议");
            }
        });

        box.findViewById(R.id.userauthen2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewAlert.show("file:///android_asset/sxk_private.html", "【蓝鲸游戏】隐私协议");
            }
        });

        // Replaces Alert's cancel handler. The guest path closes the dialog before notifying the
        // listener.
        findButtonById(R.id.cannel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isSelectUserProtocol()){
                    Alert.show("温馨提示", "请详细阅读并同意用户协议和隐私协议，才能开始游戏哟。");
                    return;
                }

                dismiss();
                if(_listener != null){
                    _listener.onGuest();
                }
            }
        });

        findButtonById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Every confirm path, including third-party login, stops here until the
                    // checkbox is ticked.
                    if(!isSelectUserProtocol()){
                        Alert.show("温馨提示", "请详细阅读并同意用户协议和隐私协议，才能开始游戏哟。");
                        return;
                    }

                    if(Utils.getMetaDataKey("KENGSDK_INIT_PAY_CORE", "unuse").equals("use")){
                        // 点进入游戏
                        dismiss();
                        if(_listener != null){
                            _listener.onGuest();
                        }
                        return;
                    }else{
                        if(Utils.getMetaDataKey("USE_THIRD_PARTY_LOGIN", "unuse").equals("use")){
                            // A one-shot bridge: whichever result the login reports closes this
                            // dialog, forwards the result, and clears the static field so later
                            // logins do not reach this dialog. Until then the dialog stays open.
                            AddictionUtils.listener = new AuthenticationListener() {
                                @Override
                                public void onGuest() {
                                    dismiss();
                                    if(_listener != null) _listener.onGuest();
                                    AddictionUtils.listener = null;
                                }

                                @Override
                                public void onAuthentication() {
                                    dismiss();
                                    if(_listener != null) _listener.onAuthentication();
                                    AddictionUtils.listener = null;
                                }
                            };
                            ZLog.error("开始第三方账号登录");
                            KengSDK.getInstance().login();
                            return;
                        }

                        // The form fields exist here because the third-party case has already
                        // returned. A ParseException from the validation is caught below and shown
                        // the same way as invalid input.
                        if(IDCardUtils.IDCardValidate(findEditTextById(R.id.authid_edit).getText().toString(), findEditTextById(R.id.authname_edit).getText().toString())){
                            // Passing null for the confirm label and no cancel label leaves a
                            // dialog with no buttons, and BaseDialog makes it non-cancelable. It
                            // stays open until one of the callbacks dismisses it.
                            final Alert waitingAlert = Alert.show("身份认证", "身份信息认证中，请稍等...", null);

                            // Fixed 2500 ms wait before fetching server time; a failed request
                            // closes the waiting alert and shows the network error.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The server time is read from the response's "data" field as
                                    // a long and stored along with the entered ID and name.
                                    Utils.getServerTime(new PostListener() {
                                        @Override
                                        public void onSuccess(JSONObject data) {
                                            try {
                                                // Both dialogs close before the fields are read; the
                                                // views still exist, so the text remains readable.
                                                waitingAlert.dismiss();
                                                dismiss();
                                                AddictionUtils.authenticate(findEditTextById(R.id.authid_edit).getText().toString(),
                                                        findEditTextById(R.id.authname_edit).getText().toString(),
                                                        data.getLong("data"));
                                                Utils.showLongToast("实名信息认证成功");
                                                if(_listener != null){
                                                    _listener.onAuthentication();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                Alert.show("身份验证失败", "网络异常，请检查您的网络是否正常");
                                            }
                                        }

                                        @Override
                                        public void onError(String err) {
                                            // On a request error this dialog stays open, so the
                                            // user can submit again.
                                            waitingAlert.dismiss();
                                            Alert.show("身份验证失败", "网络异常，请检查您的网络是否正常");
                                        }
                                    });
                                }
                            }, 2500);
                        }else{
                            Alert.show("身份验证失败", "身份证号码或者姓名信息有误，请重新输入");
                        }
                    }
                }catch (ParseException e){
                    e.printStackTrace();
                    Alert.show("身份验证失败", "身份证号码或者姓名信息有误，请重新输入");
                }
            }
        });
    }

    /**
     * The checkbox lives in the bottom layout, so this works only after onBuilderDisplay has
     * inflated it.
     */
    private Boolean isSelectUserProtocol(){
        return findCheckBoxById(R.id.cheakbox).isChecked();
    }

    /**
     * Lets a caller pre-tick the consent box. A null argument throws when it is unboxed for
     * setChecked.
     */
    public void setSelectUserProtocol(Boolean isChecked){
        findCheckBoxById(R.id.cheakbox).setChecked(isChecked);
    }
}
