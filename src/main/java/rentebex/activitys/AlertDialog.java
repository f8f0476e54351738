/*
 * Wraps an Android Dialog built from one inflated layout into a chainable builder. Its optional
 * parts (title, input box, scrolling text, list and two buttons) appear only when their setter is
 * called. One of builder(), builder(String) or agreement() must run first, because it creates the
 * Dialog and looks up every view field the other methods use. A typical chain is a builder call,
 * then setGone() to hide the layout's default parts, then the needed setters, then show(). Button
 * listeners decide when dismiss() runs.
 */
package rentebex.activitys;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import rentebex.baseframe.kengsdk.R;

/**
 * SDK 弹窗：标题、输入框、滚动文本、列表和两个按钮，按需显示
 */
public class AlertDialog {
    private Context context;
    /**
     * All view fields below are filled by builder() and stay null until it has run.
     */
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private TextView txt_title;
    private EditText edit_msg;
    private ScrollView dialog_scrollview;
    private TextView scroll_text;
    private ListView listview;
    private Button btn_neg;
    private Button btn_pos;

    public AlertDialog(Context context) {
        this.context = context;
    }

    /**
     * 创建弹窗，宽度为屏幕的 85%
     */
    public AlertDialog builder() {
        // AlertDialogStyle themes the dialog, and the layout is inflated with the dialog's own
        // context so its views follow that theme.
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(dialog.getContext()).inflate(R.layout.rentebex_alertdialog, null);
        lLayout_bg = view.findViewById(R.id.lLayout_bg);
        txt_title = view.findViewById(R.id.txt_title);
        edit_msg = view.findViewById(R.id.edit_msg);
        dialog_scrollview = view.findViewById(R.id.dialog_scrollview);
        scroll_text = view.findViewById(R.id.scroll_text);
        listview = view.findViewById(R.id.listview);
        btn_neg = view.findViewById(R.id.btn_neg);
        btn_pos = view.findViewById(R.id.btn_pos);
        dialog.setContentView(view);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Width is 85% of the screen and the cast drops the fraction: on a 1080 px wide display,
        // 1080 * 0.85 = 918 px. Height follows the content.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (dm.widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * 创建弹窗，输入框最多 maxLength 个字符
     */
    public AlertDialog builder(String maxLength) {
        builder();
        // maxLength arrives as text and is parsed here. "20" limits the box to 20 characters,
        // while non-numeric text throws NumberFormatException after builder() has already run. The
        // new array replaces any filters the layout set.
        edit_msg.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(maxLength))});
        return this;
    }

    /**
     * 创建协议弹窗（滚动文本）：返回键不能关闭，须点按钮作答
     */
    public AlertDialog agreement() {
        builder();
        // Not cancelable, so neither the back key nor a tap outside closes it; only a button
        // listener that calls dismiss() does.
        dialog.setCancelable(false);
        return this;
    }

    /**
     * 隐藏所有可选部分
     */
    public AlertDialog setGone() {
        // Each setter below makes its part visible again, so this must come before them. Calling
        // it afterwards would hide parts already filled in.
        txt_title.setVisibility(View.GONE);
        edit_msg.setVisibility(View.GONE);
        dialog_scrollview.setVisibility(View.GONE);
        listview.setVisibility(View.GONE);
        btn_neg.setVisibility(View.GONE);
        btn_pos.setVisibility(View.GONE);
        return this;
    }

    public AlertDialog setTitle(String title) {
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    /**
     * 显示输入框
     */
    public AlertDialog setEdit(String hint) {
        edit_msg.setVisibility(View.VISIBLE);
        edit_msg.setHint(hint);
        return this;
    }

    /**
     * 显示可滚动的文本
     */
    public AlertDialog setScrollviewMsg(String msg) {
        dialog_scrollview.setVisibility(View.VISIBLE);
        scroll_text.setText(msg);
        return this;
    }

    /**
     * 显示列表，每行一条
     */
    public AlertDialog setListView(ArrayList<String> data) {
        listview.setVisibility(View.VISIBLE);
        // Each string in data becomes one single-line row. The adapter is built with the dialog's
        // context so the rows follow the dialog theme.
        listview.setAdapter(new ArrayAdapter<String>(dialog.getContext(), android.R.layout.simple_list_item_1, data));
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        btn_pos.setVisibility(View.VISIBLE);
        btn_pos.setText(text);
        // The listener replaces any earlier one and does not close the dialog on its own; it has
        // to call dismiss() itself if the dialog should go away.
        btn_pos.setOnClickListener(listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        btn_neg.setVisibility(View.VISIBLE);
        btn_neg.setText(text);
        btn_neg.setOnClickListener(listener);
        return this;
    }

    /**
     * 输入框内容
     */
    public String getEditMsg() {
        // Returns an empty string when nothing was typed, and the text is read even if the box was
        // never shown.
        return edit_msg.getText().toString();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
