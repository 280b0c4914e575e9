/*
 * Extension hook that lets an implementation adjust the imported Excel row data before it is
 * written.
 */
package kd.sdk.sihc.soehrr.business.extpoint;

import java.util.List;

import kd.sdk.annotation.SdkPublic;

/**
 * <pre>
 * 国资报表导入excel二开对ExcelData进行干预
 * </pre>
 */
@SdkPublic
public interface IAsyncImpExcelUpdDataService {
    void beforeWriteFileData(long dataId, String fileName,List<String[]> excelData,String enCodeRow);
}
