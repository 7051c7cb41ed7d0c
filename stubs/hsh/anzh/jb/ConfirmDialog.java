// Stand-in for the hsh wrapper library: ConfirmDialog, a message dialog (android.app.AlertDialog)
// whose buttons report their code (AlertDialog.BUTTON_POSITIVE -1, BUTTON_NEGATIVE -2,
// BUTTON_NEUTRAL -3) to the listener as the third dispatch argument.
package hsh.anzh.jb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ConfirmDialog {

    public static interface ButtonClickListener {
        int dispatch(ConfirmDialog dialog, int tag, int which);
    }

    public static interface ResultListener extends ButtonClickListener {
    }

    private final AlertDialog dialog;
    private ButtonClickListener listener;
    private int listenerTag;

    protected ConfirmDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();
    }

    public static ConfirmDialog create(Context context) {
        return new ConfirmDialog(context);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void setButtonClickListener(ButtonClickListener listener, int tag) {
        this.listener = listener;
        this.listenerTag = tag;
    }

    public void setResultListener(ResultListener listener, int tag) {
        setButtonClickListener(listener, tag);
    }

    public void setMessage(String message) {
        dialog.setMessage(message);
    }

    /** Sets the button with that code (-1, -2 or -3), replacing an earlier one with the same code. */
    public void addButton(String text, final int which) {
        dialog.setButton(which, text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int button) {
                if (listener != null) {
                    listener.dispatch(ConfirmDialog.this, listenerTag, which);
                }
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
