package app.ads;

import android.widget.Toast;

import callbacks.ErrorInfo;
import callbacks.ErrorListener;
import handlers.ErrorReceiver;

public final class CallbackAdapter implements ErrorListener {
    public final int kind;
    public final Object target;

    public CallbackAdapter(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // callbacks.ErrorListener
    public final void onComplete(ErrorInfo error) {
        int kind = this.kind;
        Object obj = this.target;
        // Kind 0 forwards every result; other kinds expect a ToolbarClickHandler and show a toast
        // only when error is non-null.
        switch (kind) {
            case 0:
                ((ErrorReceiver) obj).receive(error);
                return;
            default:
                ToolbarClickHandler handler = (ToolbarClickHandler) obj;
                if (error != null) {
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(handler.mainActivity.instance, error.message, 0).show();
                }
                return;
        }
    }
}
