/*
 * Builds a debug panel dialog from a layout supplied by the caller. That layout must contain
 * lLayout_bg, txt_title, dialog_scrollview, btn_pos and four list buttons, each of which opens one
 * DebugHandler list. builder(int) must run first: it creates the Dialog, sets the width to 85% of
 * the screen and applies the stored scroll height.
 */
package rentebex.activitys;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import rentebex.baseframe.kengsdk.R;
import rentebex.handler.DebugHandler;

/**
 * 调试面板弹窗：滚动区里是各调试列表的按钮
 */
public class DebugAlertDialog {
    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private ScrollView dialog_scrollview;
    private Button btn_pos;
    /** 滚动区高度（px） */
    private int scrollViewHeight = 300;

    public DebugAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * 用给定布局创建面板，宽度为屏幕的 85%
     */
    public DebugAlertDialog builder(int layout) {
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(dialog.getContext()).inflate(layout, null);
        txt_title = view.findViewById(R.id.txt_title);
        dialog_scrollview = view.findViewById(R.id.dialog_scrollview);
        btn_pos = view.findViewById(R.id.btn_pos);
        dialog.setContentView(view);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Same width rule as AlertDialog: on a 720 px wide screen, 720 * 0.85 = 612 px.
        view.findViewById(R.id.lLayout_bg).setLayoutParams(new FrameLayout.LayoutParams((int) (dm.widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Applies the stored height, 300 px unless changed, to the scroll area.
        setScrollViewHeight(scrollViewHeight);

        // One shared listener dispatches on the clicked view's id; an id outside the four checked
        // does nothing.
        View.OnClickListener listListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.paycodes) {
                    DebugHandler.showPayCodeList();
                } else if (id == R.id.sdklist) {
                    DebugHandler.showSdkList();
                } else if (id == R.id.cheakAdPos) {
                    DebugHandler.showAdPointList();
                } else if (id == R.id.adParam) {
                    DebugHandler.showAdParamList();
                }
            }
        };
        // findViewById results are used directly, so the given layout has to contain all four of
        // these ids.
        view.findViewById(R.id.paycodes).setOnClickListener(listListener);
        view.findViewById(R.id.sdklist).setOnClickListener(listListener);
        view.findViewById(R.id.cheakAdPos).setOnClickListener(listListener);
        view.findViewById(R.id.adParam).setOnClickListener(listListener);
        return this;
    }

    public DebugAlertDialog setTitle(String title) {
        txt_title.setText(title);
        return this;
    }

    public DebugAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        btn_pos.setVisibility(View.VISIBLE);
        btn_pos.setText(text);
        btn_pos.setOnClickListener(listener);
        return this;
    }

    public int getScrollViewHeight() {
        return scrollViewHeight;
    }

    /**
     * Stores the height and resizes the view at once, so it needs builder() to have run first;
     * getScrollViewHeight() works at any time.
     */
    public void setScrollViewHeight(int height) {
        scrollViewHeight = height;
        // Reuses the view's current params and changes only the height, in pixels, keeping width
        // and margins; setLayoutParams then applies the change.
        ViewGroup.LayoutParams params = dialog_scrollview.getLayoutParams();
        params.height = height;
        dialog_scrollview.setLayoutParams(params);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
