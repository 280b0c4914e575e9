/*
 * Registers the soebs application of the sihc cloud as an SDK module.
 */
package kd.sdk.sihc.soebs;

import kd.sdk.annotation.SdkModule;
import kd.sdk.module.Module;

@SdkModule(
		cloud = "sihc",
		app = "soebs",
		name = "kd.sdk.sihc.soebs",
		desc = "人事基础服务")
public class SdkSihcSoebsModule implements Module {
}
