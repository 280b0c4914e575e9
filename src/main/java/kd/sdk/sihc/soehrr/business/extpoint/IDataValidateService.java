package kd.sdk.sihc.soehrr.business.extpoint;

import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sdk.annotation.SdkPublic;

/**
* 国资报表二开方法：数据质量检查
 */
@SdkPublic
public interface IDataValidateService {

    /**
     * 数据质量检查
     * @param data 国资报表数据
     * @return
     */
    List<Map<String, String>> validate(DynamicObject data);
}
