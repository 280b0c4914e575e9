/*
 * Base contract for the AppRem splicing plug-ins: onAppRemSplice must turn a list of rows into one
 * string, while the grouping fields and filterAppRemInEffect have defaults.
 */
package kd.sdk.sihc.soebs.business.extpoint.report;

import java.util.List;

import kd.bos.algo.Row;
import kd.sdk.annotation.SdkPlugin;

@SdkPlugin(name = "任免经历拼接扩展服务")
public interface IBaseAppRemSpliceExtPlugin {

    /**
    * 默认分组字段
    */
    public static final String DEFAULT_GROUP_FIELD = "id";

    /**
     * 排序分组字段
     */
     default String[] getGroupFieldsKey(){
         // Builds a new one-element array on each call, so a caller may change it without
         // affecting later calls.
         return new String[]{DEFAULT_GROUP_FIELD};
     }


    /**
    * 拼接后任免经历列
    */
    String onAppRemSplice(List<Row> rows);


    /**
     * 任免经历筛选
     */
    default Boolean filterAppRemInEffect(){
        return Boolean.TRUE;
    };

}
