/*
 * One set of filled template variables for a word download, as the standard file export hooks
 * return them.
 */
package kd.sdk.sihc.soebs.common;

import java.io.Serializable;

public class WordDownParam implements Serializable {

    private static final long serialVersionUID = 1L;
}
