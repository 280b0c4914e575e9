package kd.sdk.sihc.soecadm.business.extpoint;

import java.util.List;
import java.util.Map;

import kd.sdk.annotation.SdkPlugin;

/***
 *  公示内容扩展服务
 */
@SdkPlugin(name = "公示内容扩展服务")
public interface IPublicituManageExtPlugin{

   /**
   * 公示管理 - 发布前拼接
   *
   */
   String beforePublishGenerateStrContent(List<Map<String, String>> strContents);

}
