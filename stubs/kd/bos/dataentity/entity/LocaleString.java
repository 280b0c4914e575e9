/* Stand-in for the host platform (not available here): a small working replacement with only the members this SDK calls. */
package kd.bos.dataentity.entity;

import java.io.Serializable;

/** A text in the current language only. */
public class LocaleString implements Serializable {
    private final String value;

    public LocaleString(String value) {
        this.value = value;
    }

    public String getLocaleValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
