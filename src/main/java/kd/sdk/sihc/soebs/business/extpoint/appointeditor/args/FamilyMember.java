/*
 * One family member entry of a Person (the jiaTingChengYuan list).
 */
package kd.sdk.sihc.soebs.business.extpoint.appointeditor.args;

import java.io.Serializable;

public class FamilyMember implements Serializable {

    private static final long serialVersionUID = 1L;
}
