/*
 * An Alert whose body is a single text field; the content string is used as the field's hint
 * rather than as visible text.
 */
package rentebex.dialog;

import android.view.LayoutInflater;
import android.widget.EditText;

import rentebex.baseframe.kengsdk.R;
import rentebex.listeners.AlertCallListener;
import rentebex.utils.Utils;

public class InputAlert extends Alert{
    public static InputAlert show(String title,String content, String ok, String cannel, AlertCallListener listener){
        return new InputAlert(title, content,ok, cannel,listener);
    }

    protected InputAlert(String title, String content, String ok, String cannel, AlertCallListener listener) {
        super(title, content, ok, cannel, listener);
    }

    @Override
    protected void onBuilderDisplay() {
        LayoutInflater.from(Utils.getContext()).inflate(R.layout.v2_inputone, findViewGroupById(R.id.box));
        EditText edit = findEditTextById(R.id.edit);
        // _content is already set here, because Alert assigns it before calling this method.
        edit.setHint(_content);
    }
}
