/*
 * Declares the soecadm app of the sihc cloud as an SDK module, carried entirely by the SdkModule
 * annotation on an empty class.
 */
package kd.sdk.sihc.soecadm;

import kd.sdk.annotation.SdkModule;
import kd.sdk.module.Module;

@SdkModule(
        cloud = "sihc",
        app = "soecadm",
        name = "kd.sdk.sihc.soecadm",
        desc = "央国企干部管理"
)
public class SdkSihcSoecadmModule implements Module {

}
