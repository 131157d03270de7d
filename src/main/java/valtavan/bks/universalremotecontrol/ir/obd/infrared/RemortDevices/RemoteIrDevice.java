/*
 * Holds an id, a display name and a list of functions for one remote IR device. The name is made
 * non-blank when the object is built.
 */
package valtavan.bks.universalremotecontrol.ir.obd.infrared.RemortDevices;

import java.util.ArrayList;
import java.util.List;

public class RemoteIrDevice {

    private int id;
    private String name;

    private List<RemoteIrFunction> functions = new ArrayList<RemoteIrFunction>();

    public RemoteIrDevice(int id, String name) {
        this.id = id;
        // A null or blank name falls back to "D:" plus the id, so id 7 gives "D:7". Any other name
        // is stored trimmed.
        if (name == null || name.trim().length() <= 0) {
            name = "D:" + id;
        } else {
            name = name.trim();
        }

        this.name = name;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns the stored list itself, so callers' changes affect this device.
     */
    public List<RemoteIrFunction> getFunctions() {
        return this.functions;
    }

    public void addFunction(RemoteIrFunction function) {
        // Null functions are silently dropped.
        if (function != null) {
            this.functions.add(function);
        }
    }
}
