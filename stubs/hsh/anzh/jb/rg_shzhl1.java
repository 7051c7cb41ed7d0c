// Stand-in for the hsh wrapper library: rg_shzhl1 ("时钟类"), a repeating timer that ticks on the
// main looper every rg_n15121 ms between start (rg_n15127) and stop (rg_n15128).
package hsh.anzh.jb;

import android.os.Handler;
import android.os.Looper;

public class rg_shzhl1 {

    public static interface re_n15120 {
        int dispatch(rg_shzhl1 timer, int tag);
    }

    /** The interval in ms. */
    public int rg_n15121 = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private re_n15120 listener;
    private int listenerTag;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // The next tick is queued first, so a stop inside the listener cancels it.
            handler.postDelayed(this, rg_n15121);
            if (listener != null) {
                listener.dispatch(rg_shzhl1.this, listenerTag);
            }
        }
    };

    public void rl_shzhl1_n15120(re_n15120 listener, int tag) {
        this.listener = listener;
        this.listenerTag = tag;
    }

    /** Starts (or restarts) the timer; the first tick comes one interval later. */
    public void rg_n15127() {
        handler.removeCallbacks(tick);
        running = true;
        handler.postDelayed(tick, rg_n15121);
    }

    public void rg_n15128() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
