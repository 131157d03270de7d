package valtavan.bks.universalremotecontrol.ir.obd.infrared.log;

/**
 * Where the IR classes report what they do. The screens subclass it anonymously; tag names the
 * source of the messages.
 */
public abstract class RemoteLogger {

    protected final String tag;

    public RemoteLogger(String tag) {
        this.tag = tag;
    }

    public abstract void log(String message);

    public abstract void warning(String message);

    public abstract void error(String message, Exception exception);
}
