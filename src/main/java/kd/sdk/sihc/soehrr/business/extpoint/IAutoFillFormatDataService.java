package kd.sdk.sihc.soehrr.business.extpoint;

import java.util.List;

import kd.sdk.annotation.SdkPublic;
import kd.sdk.sihc.soehrr.common.model.RapidAccessDto;

/**
 * The ai automatic rapid access expansion interface.
 * <p>
 * include autoFillFormatData and bigDetailAutoFillFormatData two methods.
 */
@SdkPublic
public interface IAutoFillFormatDataService {

    /**
     * The method for replacing the ai model redundant data.
     * @param ob ai model result data.
     * @param paramJson current param data.
     * @return the result data of successful model replacement..
     */
    String autoFillFormatData(Object ob, String paramJson);

    /**
     * The replacement method of model redundant data in big_detail scenario.
     * @param aiModelResultData ai model result data.
     * @param autoParam auto param.
     */
    void bigDetailAutoFillFormatData(List<List<String>> aiModelResultData, RapidAccessDto autoParam);
}
