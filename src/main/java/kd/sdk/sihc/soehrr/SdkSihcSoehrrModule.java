/*
 * Registers the soehrr app of the sihc cloud as an SDK module, by annotation alone.
 */
package kd.sdk.sihc.soehrr;

import kd.sdk.annotation.SdkModule;
import kd.sdk.module.Module;

@SdkModule(
        cloud = "sihc",
        app = "soehrr",
        name = "kd.sdk.sihc.soehrr",
        desc = "国资报表"
)
public class SdkSihcSoehrrModule implements Module {

}
