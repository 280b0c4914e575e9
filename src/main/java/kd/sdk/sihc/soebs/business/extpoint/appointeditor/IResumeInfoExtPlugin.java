/*
 * Extension point that turns a map of resume values keyed by string into a single resume string.
 */
package kd.sdk.sihc.soebs.business.extpoint.appointeditor;

import java.util.Map;

import kd.sdk.annotation.SdkPlugin;

/**
 * @desc 获取简历信息
 */
@SdkPlugin(name = "任免审批表简历信息扩展服务")
public interface IResumeInfoExtPlugin {

    String onGenerateResume(Map<String, Object> resumeInfo);
}
