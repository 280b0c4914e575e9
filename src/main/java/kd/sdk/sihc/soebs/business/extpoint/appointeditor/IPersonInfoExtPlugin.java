/*
 * Extension point that takes a list of Person records and returns a list of Person records, so an
 * implementation may change, replace or filter the entries it was given.
 */
package kd.sdk.sihc.soebs.business.extpoint.appointeditor;

import java.util.List;

import kd.sdk.annotation.SdkPlugin;
import kd.sdk.sihc.soebs.business.extpoint.appointeditor.args.Person;

/**
 * @desc 扩展点，提供人员信息
 */
@SdkPlugin(name = "任免审批表人员信息扩展服务")
public interface IPersonInfoExtPlugin {

    List<Person> onGeneratePersonInfo(List<Person> personList);
}
