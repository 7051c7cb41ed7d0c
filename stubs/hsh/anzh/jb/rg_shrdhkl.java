// Stand-in for the hsh wrapper library: rg_shrdhkl ("输入对话框类"), a dialog with one text field.
// rg_n2572 shows it; the OK button hands the entered text to the listener, Cancel just closes it.
package hsh.anzh.jb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

public class rg_shrdhkl {

    public static interface re_n2583 {
        int dispatch(rg_shrdhkl dialog, int tag, String text);
    }

    private final AlertDialog dialog;
    private final EditText input;
    private re_n2583 listener;
    private int listenerTag;

    protected rg_shrdhkl(Context context, int inputType, String title) {
        input = new EditText(context);
        input.setSingleLine(true);
        input.setInputType(inputType);
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.dispatch(rg_shrdhkl.this, listenerTag, input.getText().toString());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /** Shows an input dialog; inputType is an android.text.InputType value for the text field. */
    public static rg_shrdhkl rg_n2572(Context context, int inputType, String title) {
        rg_shrdhkl inputDialog = new rg_shrdhkl(context, inputType, title);
        inputDialog.dialog.show();
        return inputDialog;
    }

    public void rl_shrdhkl_n2583(re_n2583 listener, int tag) {
        this.listener = listener;
        this.listenerTag = tag;
    }
}
