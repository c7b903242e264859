/*
 * Soft keyboard helpers that pair up: isShouldHideSoftKeyBoard decides from a touch whether the
 * focused EditText should lose the keyboard, and hideSoftKeyBoard closes the keyboard for a window
 * token.
 */
package function.utils.system;

import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘
 */
public class KeyBoardUtils {

    /**
     * True when the focused view is an EditText and the touch lies outside it.
     */
    public static boolean isShouldHideSoftKeyBoard(View focused, MotionEvent event) {
        if (!(focused instanceof EditText)) {
            return false;
        }
        int[] location = new int[2];
        // Both sides use screen coordinates, since getRawX and getRawY are relative to the screen
        // and not to the view.
        focused.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        // The edges count as inside: a field at x 100 with width 200 keeps the keyboard for
        // touches from x 100 through 300.
        return x < location[0] || x > location[0] + focused.getWidth()
                || y < location[1] || y > location[1] + focused.getHeight();
    }

    public static void hideSoftKeyBoard(Context context, IBinder token) {
        // A null token, as getWindowToken gives for a view not attached to a window, returns
        // early.
        if (token == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
