package gnrc.hospital.alert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import gnrc.hospital.helper.OnTaskCompleted;

/**
 * A message with one OK button; OK reports (true, action) back to the listener, so a caller can
 * pass "finish" to close its screen.
 */
public class CustomAlertDialog {
    private Context context;
    private OnTaskCompleted listener;

    public CustomAlertDialog(Context context, OnTaskCompleted listener) {
        this.context = context;
        this.listener = listener;
    }

    public void showOKDialog(String title, String message, final String action) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener must not be null. It gets true on every OK, whatever the
                        // message said.
                        listener.onTaskCompleted(true, action);
                    }
                })
                .show();
    }
}
