package app.callback;

public interface DialogActionListener {
    /**
     * number is what the user typed, code the code to dial it with, and confirmed whether the user
     * confirmed it.
     */
    void onResult(String number, String code, boolean confirmed);
}
