/*
 * Marker sub-interface that inherits every IBaseAppRemSpliceExtPlugin member unchanged under its
 * own plug-in type.
 */
package kd.sdk.sihc.soebs.business.extpoint.report;

import kd.sdk.annotation.SdkPlugin;

@SdkPlugin(name = "历任干部花名册任免经历拼接扩展服务")
public interface ICadreSnapAppRemSpliceExtPlugin extends IBaseAppRemSpliceExtPlugin {

}
