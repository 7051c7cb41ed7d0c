// Stand-in for the hsh wrapper library: KeyUtil, key event tests.
package hsh.anzh.jb;

import android.view.KeyEvent;

public class KeyUtil {

    /** True for the press (ACTION_DOWN) of that key, so one key stroke counts once. */
    public static boolean isKeyEvent(KeyEvent event, int keyCode) {
        return event.getKeyCode() == keyCode && event.getAction() == KeyEvent.ACTION_DOWN;
    }
}
