/*
 * Wraps the single Variant that is a cell's value, which Cell reads and replaces through getData
 * and setData. The no-argument constructor starts from an empty Variant. Custom deserialization
 * reads one object and wraps it in a Variant if it is not one already, so value is a Variant after
 * loading.
 */
package kd.sdk.sihc.soehrr.common.internal.spread;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import kd.sdk.sihc.soehrr.common.internal.variant.Variant;

/**
 * @ClassName :  CellData
 * @Description : cell对象的核心数据对象
 */
public class CellData implements Serializable {
    private static final long serialVersionUID = 1L;

    private Variant value;

    public CellData() {
        value = new Variant();
    }

    public CellData(Variant value) {
        this.value = value;
    }

    public Variant getData() {
        return value;
    }

    public void setData(Variant value) {
        this.value = value;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        Object val = in.readObject();
        if (!(val instanceof Variant)) {
            value = new Variant(val);
        } else {
            value = (Variant) val;
        }
    }

    @Override
    public String toString() {
        return "value=" + value;
    }
}
