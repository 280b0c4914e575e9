/*
 * Constants shared by the activity group instance code. ActivityGroupInsSupport implements it;
 * no line of that code reads a constant yet, so it holds none.
 */
package kd.sdk.sihc.soecadm.common;

public interface ActivityGroupInsCommConstants {
}
