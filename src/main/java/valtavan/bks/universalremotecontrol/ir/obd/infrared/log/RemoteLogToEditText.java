package valtavan.bks.universalremotecontrol.ir.obd.infrared.log;

import android.widget.EditText;

/**
 * Writes each message as a line of the given EditText, e.g. "IR: Transmitter: Actual".
 */
public class RemoteLogToEditText extends RemoteLogger {

    private final EditText editText;

    public RemoteLogToEditText(EditText editText, String tag) {
        super(tag);
        this.editText = editText;
    }

    @Override
    public void log(String message) {
        editText.append(tag + ": " + message + "\n");
    }

    @Override
    public void warning(String message) {
        log("Warning: " + message);
    }

    @Override
    public void error(String message, Exception exception) {
        log("Error: " + message + " (" + exception + ")");
    }
}
