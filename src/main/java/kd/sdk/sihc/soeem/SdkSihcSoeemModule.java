/*
 * Registers the soeem app of the sihc cloud as an SDK module, by annotation alone.
 */
package kd.sdk.sihc.soeem;

import kd.sdk.annotation.SdkModule;
import kd.sdk.module.Module;

@SdkModule(
        cloud = "sihc",
        app = "soeem",
        name = "kd.sdk.sihc.soeem",
        desc = "央国企测评管理"
)
public class SdkSihcSoeemModule implements Module {
}
