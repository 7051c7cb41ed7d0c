// Stand-in for the hsh wrapper library: hsh.Java.jb.WorkerThread, a background thread that hands
// its two start arguments to a run listener.
package hsh.Java.jb;

public class WorkerThread extends Thread {

    public interface OnRunListener {
        int dispatch(WorkerThread thread, int tag, Object arg1, Object arg2);
    }

    private OnRunListener runListener;
    private int runListenerTag;
    private Object startArg1;
    private Object startArg2;

    public void setOnRunListener(OnRunListener listener, int tag) {
        runListener = listener;
        runListenerTag = tag;
    }

    /** Starts the thread; on it the run listener receives (this, tag, arg1, arg2). */
    public void start(Object arg1, Object arg2) {
        startArg1 = arg1;
        startArg2 = arg2;
        start();
    }

    @Override
    public void run() {
        OnRunListener listener = runListener;
        if (listener != null) {
            listener.dispatch(this, runListenerTag, startArg1, startArg2);
        }
    }
}
