/*
 * Builds a modal message dialog from a shared layout. The constructor inflates the layout through
 * builder, which shows the dialog at once. It then sets the title and button labels, hides a
 * button whose label is null, and wires both buttons to an optional listener. The body is filled
 * last by the overridable onBuilderDisplay. When it runs, _content is already set, but fields a
 * subclass assigns after super() are not.
 */
package rentebex.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import rentebex.baseframe.kengsdk.R;
import rentebex.listeners.AlertCallListener;
import rentebex.utils.Utils;

public class Alert extends BaseDialog{

    /**
     * Uses a default confirm label with no cancel button and no listener, so the one button just
     * closes the dialog.
     */
    public static Alert show(String title,String content){
        return new Alert(title, content,"确定", null,null);
    }

    public static Alert show(String title,String content, String ok){
        return new Alert(title, content,ok, null,null);
    }

    public static Alert show(String title, String content, String ok, String cannel, AlertCallListener listener){
        return new Alert(title, content,ok, cannel,listener);
    }

    protected String _content;
    protected Alert(String title, String content, String ok, String cannel, final AlertCallListener listener){
        builder(R.layout.v2_dialog_alert);
        // Must be assigned before onBuilderDisplay runs at the end of the constructor, because the
        // default body and InputAlert both read it.
        _content = content;
        findButtonById(R.id.cannel).setVisibility(cannel == null ? View.GONE : View.VISIBLE);
        findButtonById(R.id.close).setVisibility(ok == null ? View.GONE : View.VISIBLE);
        findButtonById(R.id.cannel).setText(cannel);
        findButtonById(R.id.close).setText(ok);
        findTextViewById(R.id.title).setText(title);

        findButtonById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener, the dialog closes only when onOk returns true, so returning
                // false keeps it open, for example to re-prompt. With no listener, it always
                // closes.
                if(listener != null){
                    if(listener.onOk(Alert.this)){
                        dismiss();
                    }
                }else{
                    dismiss();
                }
            }
        });

        findButtonById(R.id.cannel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    if(listener.onCannel(Alert.this)){
                        dismiss();
                    }
                }else{
                    dismiss();
                }
            }
        });

        // Called last so that overrides find the layout already inflated. It runs inside this
        // constructor, before any subclass constructor body.
        onBuilderDisplay();
    }

    /**
     * The default body is one centered, full-width text view holding _content, appended to the box
     * container.
     */
    protected void onBuilderDisplay(){
        TextView textView = new TextView(Utils.getContext());
        ((LinearLayout)findViewById(R.id.box)).addView(textView);
        // Opaque ARGB dark gray; the int size passes through setTextSize(float), which uses scaled
        // pixels.
        final int FONTCOLOUR = 0xff4d4d4d;
        final int FONTSIZE = 14;
        textView.setTextColor(FONTCOLOUR);
        textView.setTextSize(FONTSIZE);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setText(_content);
    }
}
