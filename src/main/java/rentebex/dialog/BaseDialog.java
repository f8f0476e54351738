/*
 * Serves as the base for every dialog here. builder records the screen size, inflates a layout,
 * wraps it in a non-cancelable Dialog and shows it immediately. show then forces immersive mode
 * and sizes the content to 85% of the screen width. Subclasses fill and query the content through
 * the typed find helpers, which cast the result of a lookup in currentView. dismiss closes the
 * dialog once and drops it, while currentView is kept.
 */
package rentebex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import rentebex.baseframe.kengsdk.R;
import rentebex.utils.Utils;

public class BaseDialog {


    protected View currentView;
    private Dialog dialog;
    protected int widthPixels;
    protected int heightPixels;

    protected BaseDialog builder(int res){
        WindowManager wm = (WindowManager) Utils.getContext() .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        widthPixels = dm.widthPixels ;
        heightPixels = dm.heightPixels ;
        // With a null parent, the root's layout attributes are ignored, which is why show sets
        // explicit layout params.
        View view = LayoutInflater.from(Utils.getContext()).inflate(res, null);
        currentView = view;
        dialog = new Dialog(Utils.getContext(), R.style.AlertDialogStyle);
        // The back key and outside touches never close it; only code that calls dismiss does.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        // Shown before subclass constructors finish, so content added in onBuilderDisplay or later
        // appears in a dialog that is already visible.
        show();
        return this;
    }

    protected void show(){
        dialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Whenever system UI visibility changes, for example when the user swipes the bars in,
        // full immersive flags are applied again to hide them.
        dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;


                // Sticky immersive mode needs KitKat or later; older versions fall back to
                // low-profile.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                } else {
                    uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
                }

                dialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            }
        });

        // Width is 85% of the screen, truncated by the cast: 1080 px gives 918 px. Height wraps
        // the content.
        FrameLayout.LayoutParams params =  new FrameLayout.LayoutParams((int)(widthPixels * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT);
        currentView.setLayoutParams(params);
        dialog.show();
    }

    /**
     * The typed helpers return null when the id is absent and throw ClassCastException when the
     * view has another type.
     */
    public Button findButtonById(int id){
        return ((Button)findViewById(id));
    }

    public View findViewById(int id){
        return currentView.findViewById(id);
    }

    public ViewGroup findViewGroupById(int id){
        return ((ViewGroup)findViewById(id));
    }


    public CheckBox findCheckBoxById(int id){
        return ((CheckBox)findViewById(id));
    }

    public ScrollView findScrollViewById(int id){
        return ((ScrollView)findViewById(id));
    }

    public WebView findWebViewById(int id){
        return ((WebView)findViewById(id));
    }

    public TextView findTextViewById(int id){
        return ((TextView)findViewById(id));
    }

    public ListView findListViewById(int id){
        return ((ListView)findViewById(id));
    }

    public EditText findEditTextById(int id){
        return ((EditText)findViewById(id));
    }

    /**
     * Clearing the field makes repeated calls do nothing.
     */
    public void dismiss(){
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
        }
    }
}
