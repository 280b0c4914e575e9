package kd.sdk.sihc.soecadm.business.extpoint;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sdk.annotation.SdkPlugin;

/**
 * 公文模版元素扩展服务
 *
 */
@SdkPlugin(name = "公文模版元素扩展服务")
public interface ITempManageExtPlugin {

   /**
   * 模版发布时，自定义元素添加
   *
   */
   Map<String, String> beforePublishAddElementParams();

   /**
    * 改变收集模板变量时的取数参数
   */
   Map<String, Object> changeBizParam(Map<String, Object> param, DynamicObject applyfile);

}
