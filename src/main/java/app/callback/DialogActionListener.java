package app.callback;

public interface DialogActionListener {
    /**
     * close tells the listener whether the dialog should close.
     */
    void onResult(String action, String extra, boolean close);
}
